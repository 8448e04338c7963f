package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void buttonsOpenTheirListsWhoseHomeButtonReturns() {
        int[] buttons = {R.id.lstracklist, R.id.punjabialbums, R.id.topplist, R.id.topbsongs,
                R.id.BollywoodMovieslist, R.id.singlebollywood};
        Class[] screens = {lstracklist.class, punjabialbums.class, topplist.class, topbsongs.class,
                BollywoodMovieslist.class, singlebollywood.class};
        for (int i = 0; i < buttons.length; i++) {
            NormalActivity home = home();
            Activity list = click(home, buttons[i], (Class<Activity>) screens[i]);
            assertEquals(text(home, buttons[i]), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
            click(list, R.id.ib, NormalActivity.class);
        }
    }
}
