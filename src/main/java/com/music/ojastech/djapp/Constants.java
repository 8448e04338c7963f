/*
 * Holds the downloads database and table names plus two static mutable lists, of strings and
 * threads, shared process-wide.
 */
package com.music.ojastech.djapp;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String DOWNLOAD_DB_NAME = "Downloads.db";
    public static final String DOWNLOAD_DB_TABLE = "tbl_downloads";
    public static List<String> fieldList = new ArrayList<>();
    public static List<Thread> threadList = new ArrayList<>();
}
