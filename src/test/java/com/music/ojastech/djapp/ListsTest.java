package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class ListsTest extends AppTest {

    @Test
    public void pagedListsShowNewestFirstAndLoadMoreAppendsPageTwo() throws Exception {
        Object[][] lists = {
                {R.id.lstracklist, lstracklist.class, "Sunehri Dhoop / Harjit Sandhu", 12, "Sheesha / Balraj Cheema"},
                {R.id.punjabialbums, punjabialbums.class, "Virsa / Harjit Sandhu", 11, "Gidha / Harleen Virk"},
                {R.id.BollywoodMovieslist, BollywoodMovieslist.class, "Monsoon Express / Various", 11, "Old Fort / Various"},
                {R.id.singlebollywood, singlebollywood.class, "Barish Ki Dhun / Aarav Mehta", 12, "Mausam Badla / Arjun Bhatt"},
        };
        for (Object[] list : lists) {
            NormalActivity home = home();
            home.findViewById((int) list[0]).performClick();
            ActivityController<Activity> controller = launch(home, (Class<Activity>) list[1]);
            for (int turn = 0; turn < 2; turn++) {
                // turned after loading more, the screen starts again from page one
                Activity screen = turn == 0 ? controller.get() : controller.recreate().get();
                assertEquals(list[2], loaded(screen, 10).get(0));
                screen.findViewById(R.id.nxt).performClick();
                List<String> rows = loaded(screen, (int) list[3]);
                assertEquals(list[2], rows.get(0));
                assertEquals(list[4], rows.get(10));
            }
        }
    }

    @Test
    public void topListsShowTheTwentyMostPlayed() throws Exception {
        List<String> punjabi = loaded(click(home(), R.id.topplist, topplist.class), 20);
        assertEquals("Kheton Ki Hawa / Gurleen Kaur", punjabi.get(0));
        assertEquals("Dhol Di Thaap / Manvir Brar", punjabi.get(1));
        assertEquals("Panj Aab Da Geet / Jasleen Gill", punjabi.get(19));
        List<String> bollywood = loaded(click(home(), R.id.topbsongs, topbsongs.class), 20);
        assertEquals("Dil Ka Safar / Kavya Rao", bollywood.get(0));
        assertEquals("Desert Rose Theme / Riya Chawla", bollywood.get(19));
    }

    @Test
    public void albumAndMovieRowsOpenTheirSongs() throws Exception {
        punjabialbums albums = click(home(), R.id.punjabialbums, punjabialbums.class);
        loaded(albums, 10);
        tap(albums, 0);
        albumsong album = next(albums, albumsong.class);
        assertEquals("Virsa", ((Toolbar) album.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Maa Boli / Harjit Sandhu", loaded(album, 3).get(2));

        BollywoodMovieslist movies = click(home(), R.id.BollywoodMovieslist, BollywoodMovieslist.class);
        loaded(movies, 10);
        tap(movies, 0);
        List<String> songs = loaded(next(movies, Bollywoodsong.class), 2);
        assertEquals("Monsoon Express Title Track / Kavya Rao", songs.get(0));
        assertEquals("Platform No 4 / Aarav Mehta", songs.get(1));
    }

    @Test
    public void searchShowsSongsAlbumsAndNoResults() throws Exception {
        NormalActivity home = home();
        home.query.setText("DHOL");
        Search_Activity songs = click(home, R.id.songs, Search_Activity.class);
        assertEquals("[Dhol Di Thaap / Manvir Brar]", loaded(songs, 1).toString());
        tap(songs, 0);
        assertTrue(next(songs, downdetails.class).getIntent().hasExtra("djp"));

        home.query.setText("monsoon");
        Search_Activity albums = click(home, R.id.albums, Search_Activity.class);
        assertEquals("[Monsoon Express / Raghav Varma]", loaded(albums, 1).toString());
        tap(albums, 0);
        search_album_songs album = next(albums, search_album_songs.class);
        assertEquals("Monsoon Express Title Track / Kavya Rao", loaded(album, 2).get(0));

        home.query.setText("no such song");
        final Search_Activity none = click(home, R.id.songs, Search_Activity.class);
        await(() -> shown(none, R.id.no_search));
        assertFalse(shown(none, R.id.listls));
    }
}
