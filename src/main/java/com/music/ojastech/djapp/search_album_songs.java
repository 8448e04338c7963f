/*
 * Lists the songs of one album chosen in a search: the "mapping" extra supplies the album part of
 * the url, the "Namu" extra becomes the toolbar title, and loader 7 fetches the rows through
 * songlistloader. Results go into a searchadapter in tracklist mode, so a tapped row opens
 * downdetails rather than another album list.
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

public class search_album_songs extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>{
 ListView lv;
    ImageButton ib;
    searchadapter ca;
    Toolbar mToolbar;
    String mainurl="https://search-api.example/search_album/";
    ProgressBar pb;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);
        ib= (ImageButton) findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ij=new Intent(search_album_songs.this,NormalActivity.class);
                startActivity(ij);
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        Intent intent=getIntent();
        String name=intent.getStringExtra("Namu");
        // The map must carry "urlpass"; searchadapter's album branch fills it with the item url
        // minus its first character, which is appended to the base that already ends in '/'.
        HashMap<String,String> fg= (HashMap<String, String>) intent.getSerializableExtra("mapping");
        mainurl=mainurl+fg.get("urlpass");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(name);

        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv= (ListView) findViewById(R.id.listls);
        pb= (ProgressBar) findViewById(R.id.bp);

        // Unlike the other list screens this uses initLoader, so an existing loader with id 7 is
        // reused and onCreateLoader runs only when none exists yet.
        getSupportLoaderManager().initLoader(7,null,this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {

        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {
        // An empty result hides the list and the spinner; this screen has no alternate view to
        // show instead.
        if(data.isEmpty()){
            lv.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);

        }else{
            pb.setVisibility(View.INVISIBLE);
            // true selects tracklist mode, so each row's click leads to downdetails with the
            // song's url, title and artist.
            ca=new searchadapter(this,data,true);
            lv.setAdapter(ca);
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }
}
