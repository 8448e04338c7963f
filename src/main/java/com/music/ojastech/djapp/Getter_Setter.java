package com.music.ojastech.djapp;

import java.util.ArrayList;

/**
 * The downloads queued by downdetails, handed to the DownloadManager by NormalActivity.
 */
public class Getter_Setter {
    public static ArrayList<FileItem> downloads = new ArrayList<>();
}
