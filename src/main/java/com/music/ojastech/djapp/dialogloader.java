package com.music.ojastech.djapp;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads a song page, {"image": url, "formats": [{"url", "size"}, ...]}, as a list holding one
 * downgetset. A failed request or an unreadable page gives an empty list.
 */
public class dialogloader extends AsyncTaskLoader<ArrayList<downgetset>> {
    String url;

    public dialogloader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public ArrayList<downgetset> loadInBackground() {
        ArrayList<downgetset> list = new ArrayList<>();
        try {
            JSONObject page = new JSONObject(songlistloader.fetch(url));
            JSONArray formats = page.getJSONArray("formats");
            ArrayList<formatset> arl = new ArrayList<>();
            for (int i = 0; i < formats.length(); i++) {
                JSONObject format = formats.getJSONObject(i);
                arl.add(new formatset(format.getString("url"), format.getString("size")));
            }
            list.add(new downgetset(page.getString("image"), arl));
        } catch (IOException | JSONException e) {
            // nothing to show: downdetails keeps its empty screen
        }
        return list;
    }
}
