package com.music.ojastech.djapp;

/**
 * One row of a list: a song or album title, its artist and its url.
 */
public class getsetgo {
    String song, artist, url;

    public String getSong() {
        return song;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public getsetgo(String song, String artist, String url) {
        this.song = song;
        this.artist = artist;
        this.url = url;
    }
}
