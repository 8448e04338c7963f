package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.util.Map;

public class DetailsTest extends AppTest {

    static ActivityController<downdetails> firstSong(Activity list, int rows) throws InterruptedException {
        loaded(list, rows);
        tap(list, 0);
        return launch(list, downdetails.class);
    }

    /** How many receivers the app's LocalBroadcastManager holds. */
    static int receivers(Context context) throws Exception {
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(context))).size();
    }

    @Test
    public void downloadQueuesTheCheckedFormatWhichHomeHandsOnOnce() throws Exception {
        final downdetails details = firstSong(click(home(), R.id.lstracklist, lstracklist.class), 10).get();
        await(() -> shown(details, R.id.r4) && ((ImageView) details.findViewById(R.id.album_art_blurred)).getDrawable() != null);
        assertEquals("Sunehri Dhoop", text(details, R.id.songname));
        assertEquals("Harjit Sandhu", text(details, R.id.songartist));
        assertEquals("48 kbps 1.1 MB", text(details, R.id.r1));
        assertEquals("128 kbps 2.9 MB", text(details, R.id.r2));
        assertEquals("192 kbps 4.4 MB", text(details, R.id.r3));
        assertEquals("320 kbps 7.3 MB", text(details, R.id.r4));
        assertNotNull(((ImageView) details.findViewById(R.id.songimage)).getDrawable());
        ((RadioButton) details.findViewById(R.id.r2)).setChecked(true);

        details.findViewById(R.id.downloadnow).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(Getter_Setter.downloads.isEmpty());
        shadowOf(details).getNextStartedActivity(); // the permission's dialog, and nothing after it
        assertNull(shadowOf(details).getNextStartedActivity());

        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.downloadnow).performClick();
        assertEquals("http://songsource.example/download/ps1-128.mp3", Getter_Setter.downloads.get(0).getUri());
        next(details, NormalActivity.class);
        home();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://songsource.example/download/ps1-128.mp3", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Music/ps1-128.mp3"));
        assertTrue(Getter_Setter.downloads.isEmpty());
    }

    @Test
    public void oneFormatShowsOneButtonAndCancelGoesHomeAndTheScreenLetsGoOfItsReceiver() throws Exception {
        ActivityController<downdetails> screen = firstSong(click(home(), R.id.topplist, topplist.class), 20);
        final downdetails details = screen.get();
        await(() -> shown(details, R.id.r1));
        assertEquals("48 kbps 2.2 MB", text(details, R.id.r1));
        assertFalse(shown(details, R.id.r2));
        // Download with no format checked queues no uri, which home passes over
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(details, R.id.downloadnow, NormalActivity.class);
        assertEquals(0, shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertTrue(Getter_Setter.downloads.isEmpty());
        click(details, R.id.cancel, NormalActivity.class);
        int receivers = receivers(details);
        screen.pause().stop().destroy();
        assertEquals(receivers - 1, receivers(details));
    }
}
