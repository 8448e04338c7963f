/*
 * Pairs one download URL with the size label shown for that format.
 */
package com.music.ojastech.djapp;

public class formatset {
    String url, size;

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public formatset(String url, String size) {
        this.url = url;
        this.size = size;
    }
}
