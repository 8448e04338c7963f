package com.music.ojastech.djapp;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads one list from the song source: a JSON array of {"song", "artist", "url"} rows. A failed
 * request or an unreadable answer gives an empty list, never null.
 */
public class songlistloader extends AsyncTaskLoader<ArrayList<getsetgo>> {
    String url;

    public songlistloader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public ArrayList<getsetgo> loadInBackground() {
        ArrayList<getsetgo> list = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(fetch(url));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                list.add(new getsetgo(row.getString("song"), row.getString("artist"), row.getString("url")));
            }
        } catch (IOException | JSONException e) {
            list.clear();
        }
        return list;
    }

    /**
     * GETs url and returns the body. Any answer but 200 throws.
     */
    static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + " answered " + conn.getResponseCode());
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                body.write(buf, 0, n);
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
