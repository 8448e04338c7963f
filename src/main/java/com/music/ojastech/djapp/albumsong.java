/*
 * Lists the songs of one album. The album path comes from the "urlpass" entry of the "mapping"
 * extra and is appended to mainurl. The "Namu" extra supplies the toolbar title. A songlistloader
 * fetches the rows, which a customadapter in tracklist mode shows.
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

public class albumsong extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<ArrayList<getsetgo>> {

    customadapter ca;
    ListView lv;
    ProgressBar pb;
    Toolbar mToolbar;
    /**
     * Base URL that ends with "/". customadapter drops the leading "/" of the album path, so
     * "/abc" becomes "abc" and the full URL is ".../albums/abc".
     */
    String mainurl="http://music-api.example/mp3/albums/";
    ImageButton ib;

    private AdView mAdView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);


        ib=(ImageButton)findViewById(R.id.ib);

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(albumsong.this,NormalActivity.class);
                startActivity(intent);

            }
        });


        //adview
        mAdView=(AdView)findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        Intent intent=getIntent();

        String display=intent.getStringExtra("Namu");

        HashMap<String,String> multi =(HashMap<String,String>)intent.getSerializableExtra("mapping");
        // Throws if the "mapping" extra is missing, since multi would be null. The URL must be
        // complete before the loader is created in onCreateLoader.
        mainurl=mainurl+multi.get("urlpass");

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        mToolbar.setTitle(display);
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumsong.this.finish();
            }
        });

        lv=(ListView)findViewById(R.id.listls);



        pb=(ProgressBar) findViewById(R.id.bp);

        // initLoader reuses an existing loader with id 7 if the LoaderManager still holds one,
        // whereas Search_Activity calls restartLoader.
        getSupportLoaderManager().initLoader(7,null,this).forceLoad();

    }


    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {


        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {


        // With no songs, the list and progress bar are both hidden and no other view replaces
        // them, so the screen below the toolbar is left blank.
        if(data.isEmpty())
        {
            lv.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        }


        else {

            pb.setVisibility(View.INVISIBLE);

            // Passing true makes each row open downdetails with that song's URL, name and artist.
            ca =new customadapter(this,data, true);

            lv.setAdapter(ca);

        }    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }
}
