/*
 * Shows the songs of one album in a ListView. onCreate appends the "urlpass" value from the
 * launching intent's "mapping" map to the albums url, then loader 7 fetches it through a
 * songlistloader and onLoadFinished fills a customadapter or hides the list.
 */
package com.music.ojastech.djapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Bollywoodsong extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>{
    private AdView mAdView;
    ListView lv;
    Toolbar mToolbar;
    customadapter ca;
    ProgressBar pb;
    /**
     * Albums endpoint prefix; the album key is appended once in onCreate.
     */
    String mainurl = "http://api.example/mp3/albums/";
    ImageButton ib;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);
        ib = (ImageButton) findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Bollywoodsong.this, NormalActivity.class);
                startActivity(in);
            }
        });
//        ADVIEW
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
//        ADVIEW
        Intent in = getIntent();
        // The launching intent must carry a serializable HashMap under "mapping" with a "urlpass"
        // entry; mainurl is completed here, before the loader is requested, because onCreateLoader
        // reads it.
        HashMap<String,String> data = (HashMap<String, String>) in.getSerializableExtra("mapping");
        mainurl +=data.get("urlpass");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Movie Songs");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (ListView)findViewById(R.id.listls);
        pb = (ProgressBar) findViewById(R.id.bp);
        // initLoader reuses an existing loader with id 7, so onCreateLoader and its url run only
        // when none exists yet; forceLoad then starts the fetch.
        getSupportLoaderManager().initLoader(7, null, this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {
        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {
        // On an empty result both the list and the spinner are hidden and nothing else is shown.
        if (data.isEmpty()){
            lv.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        }
        else{
            pb.setVisibility(View.INVISIBLE);
            ca = new customadapter(this, data,true);
            lv.setAdapter(ca);
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }

}
