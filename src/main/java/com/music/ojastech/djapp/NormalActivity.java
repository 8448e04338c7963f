package com.music.ojastech.djapp;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Home screen: opens the six lists, starts a song or album search, and hands each download queued
 * in Getter_Setter.downloads to the DownloadManager whenever it shows.
 */
public class NormalActivity extends AppCompatActivity {
    EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        // Button i opens screen i.
        int[] buttons = {R.id.lstracklist, R.id.punjabialbums, R.id.topplist, R.id.topbsongs,
                R.id.BollywoodMovieslist, R.id.singlebollywood};
        final Class[] screens = {lstracklist.class, punjabialbums.class, topplist.class, topbsongs.class,
                BollywoodMovieslist.class, singlebollywood.class};
        for (int i = 0; i < buttons.length; i++) {
            final Class screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NormalActivity.this, screen));
                }
            });
        }

        query = (EditText) findViewById(R.id.query);
        findViewById(R.id.songs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search("song", true);
            }
        });
        findViewById(R.id.albums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search("album", false);
            }
        });
    }

    /**
     * Search_Activity loads "actu" and lets "track" decide whether a row opens a song or an album.
     */
    private void search(String type, boolean track) {
        Intent in = new Intent(this, Search_Activity.class);
        in.putExtra("actu", new geturl().getpreferences(query.getText().toString(), type, ""));
        in.putExtra("track", track);
        startActivity(in);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        for (FileItem item : Getter_Setter.downloads) {
            // downdetails queues a null uri when Download is tapped with no format checked.
            if (item.getUri() == null)
                continue;
            Uri uri = Uri.parse(item.getUri());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, uri.getLastPathSegment());
            dm.enqueue(request);
        }
        // Emptied so that no item is handed over twice.
        Getter_Setter.downloads.clear();
    }
}
