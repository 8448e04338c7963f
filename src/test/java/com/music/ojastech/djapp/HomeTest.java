package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void buttonsOpenTheirListsWhoseHomeButtonReturns() {
        for (int i = 0; i < BUTTONS.length; i++) {
            NormalActivity home = home();
            Activity list = click(home, BUTTONS[i], (Class<Activity>) LISTS[i]);
            assertEquals(text(home, BUTTONS[i]), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
            click(list, R.id.ib, NormalActivity.class);
        }
    }
}
