/*
 * Groups four public string constants so callers share one spelling of each key.
 */
package com.music.ojastech.djapp;

public class Strings {

    public static final String DOWNLOAD_PLUS_ID = "download_plus_id";
    public static final String DOWNLOAD_ID = "download_id";
    public static final String URL = "url";
    public static final String ID = "id";
}
