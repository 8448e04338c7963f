package com.music.ojastech.djapp;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoadersTest extends AppTest {

    @Test
    public void failedOrUnreadableAnswersGiveEmptyLists() {
        Context c = RuntimeEnvironment.getApplication();
        // no such host, no such album, a song page where a list belongs
        assertTrue(new songlistloader(c, "http://nosuchhost.invalid/mp3/albums/pa1").loadInBackground().isEmpty());
        assertTrue(new songlistloader(c, "http://music-api.example/mp3/albums/nosuch").loadInBackground().isEmpty());
        assertTrue(new songlistloader(c, "https://songsource.example/songpage/ps1").loadInBackground().isEmpty());
        // no such song, a list where a song page belongs
        assertTrue(new dialogloader(c, "https://songsource.example/songpage/nosuch").loadInBackground().isEmpty());
        assertTrue(new dialogloader(c, "http://music-api.example/mp3/albums/pa1").loadInBackground().isEmpty());
    }
}
