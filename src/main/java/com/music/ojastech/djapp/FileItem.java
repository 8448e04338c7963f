package com.music.ojastech.djapp;

/**
 * A download that downdetails queued in Getter_Setter.downloads. NormalActivity hands its uri on.
 */
public class FileItem {
    String id, uri;

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
