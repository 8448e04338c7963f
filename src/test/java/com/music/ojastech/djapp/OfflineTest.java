package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OfflineTest extends AppTest {
    final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo network = cm.getActiveNetworkInfo();

    void connect(boolean on) {
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOpenedOfflineShowAlternateAndSwitchWithTheConnection() {
        // the six lists, then the search's results
        for (int i = 0; i <= BUTTONS.length; i++) {
            connect(false);
            Activity list = i < BUTTONS.length ? click(home(), BUTTONS[i], (Class<Activity>) LISTS[i])
                    : click(home(), R.id.songs, Search_Activity.class);
            assertTrue(shown(list, R.id.alternate));
            assertFalse(shown(list, R.id.listls));
            connect(true);
            assertFalse(shown(list, R.id.alternate));
            assertTrue(shown(list, R.id.listls));
            connect(false);
            assertTrue(shown(list, R.id.alternate));
            connect(true);
        }
    }

    @Test
    public void rowsAndLoadMoreTappedOfflineOnlyToast() throws Exception {
        lstracklist list = click(home(), R.id.lstracklist, lstracklist.class);
        loaded(list, 10);
        NormalActivity home = home();
        home.query.setText("Dhol");
        Search_Activity search = click(home, R.id.songs, Search_Activity.class);
        loaded(search, 1);
        connect(false);
        for (Activity screen : new Activity[]{list, search}) {
            ShadowToast.reset();
            tap(screen, 0);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        ShadowToast.reset();
        list.findViewById(R.id.nxt).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(list).size());
    }
}
