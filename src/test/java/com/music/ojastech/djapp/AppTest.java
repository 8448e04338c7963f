package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its start does, from NormalActivity, against the song source's stand-in
 * (stubs/SongSource.java with stubs/catalogue.tsv), which must be running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The home screen's list buttons, and the screen each opens. */
    static final int[] BUTTONS = {R.id.lstracklist, R.id.punjabialbums, R.id.topplist, R.id.topbsongs,
            R.id.BollywoodMovieslist, R.id.singlebollywood};
    static final Class[] LISTS = {lstracklist.class, punjabialbums.class, topplist.class, topbsongs.class,
            BollywoodMovieslist.class, singlebollywood.class};

    @Before
    public void emptyQueue() {
        Getter_Setter.downloads.clear();
    }

    static NormalActivity home() {
        return Robolectric.buildActivity(NormalActivity.class).setup().get();
    }

    /** Starts the screen that from asked for last, which must be a cls; gives its controller. */
    static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return launch(from, cls).get();
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return next(from, cls);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** What each row of a's list shows, "title / artist"; the footer is left out. */
    static List<String> rows(Activity a) {
        ListView lv = a.findViewById(R.id.listls);
        ListAdapter adapter = lv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            if (row.findViewById(R.id.tv1) != null)
                rows.add(((TextView) row.findViewById(R.id.tv1)).getText() + " / "
                        + ((TextView) row.findViewById(R.id.tv2)).getText());
        }
        return rows;
    }

    /** Waits until a's list holds count rows and lays them out in the room it has on screen. */
    static List<String> loaded(final Activity a, final int count) throws InterruptedException {
        final ListView lv = a.findViewById(R.id.listls);
        await(() -> rows(a).size() == count && lv.getHeight() > 0 && lv.getChildCount() > 0);
        return rows(a);
    }

    static void tap(Activity a, int row) {
        ListView lv = a.findViewById(R.id.listls);
        lv.getAdapter().getView(row, null, lv).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
