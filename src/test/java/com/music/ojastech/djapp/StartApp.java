package com.music.ojastech.djapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The README's start, not a test: does the host's part by launching NormalActivity under
 * Robolectric against the running song source stand-in, and prints what its screen shows. With
 * -Dpress=LABEL it presses the home button so labelled, and prints the screen that opens once its
 * list has loaded.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = home();
        String press = System.getProperty("press");
        if (press != null) {
            ArrayList<View> buttons = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(buttons, press, View.FIND_VIEWS_WITH_TEXT);
            buttons.get(0).performClick();
            String opened = shadowOf(screen).peekNextStartedActivity().getComponent().getClassName();
            final Activity list = next(screen, (Class<Activity>) Class.forName(opened));
            await(() -> !rows(list).isEmpty() || shown(list, R.id.alternate));
            screen = list;
        }
        System.out.println("--- " + screen.getClass().getSimpleName());
        print(screen, screen.getWindow().getDecorView());
    }

    static void print(Activity screen, View v) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof ListView) {
            for (String row : rows(screen))
                System.out.println("  " + row);
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(t.getText().length() > 0 ? t.getText() : "(" + t.getHint() + ")");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(screen, ((ViewGroup) v).getChildAt(i));
        }
    }
}
