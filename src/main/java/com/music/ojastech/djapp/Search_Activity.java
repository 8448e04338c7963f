/*
 * Shows search results for the query URL passed in the "actu" extra. onCreate builds the views,
 * checks connectivity and then starts a songlistloader, whose results fill a searchadapter. Two
 * sources drive what is visible: connectivity (through showSnack, at start and on each change) and
 * the loaded data (in onLoadFinished). The static mInstance must be set before checkConnection
 * runs, because checkConnection reads its context through getInstance.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Search_Activity extends AppCompatActivity
implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>,ConnectivityReceiver.ConnectivityReceiverListener{

    searchadapter ca;
    ListView lv;
    ProgressBar pb;
    Toolbar mToolbar;
    Intent in;
    LinearLayout alternate,no_search;
    ImageButton ib;
    boolean connect;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);

        in=getIntent();

         ib=(ImageButton)findViewById(R.id.ib);

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Search_Activity.this,NormalActivity.class);
                startActivity(intent);

            }
        });


        //adview
        mAdView=(AdView)findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // Must come before checkConnection below, because getInstance would otherwise return null
        // there.
        mInstance=this;

        alternate=(LinearLayout)findViewById(R.id.alternate);

        no_search=(LinearLayout)findViewById(R.id.no_search);

        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        mToolbar.setTitle("Search Results");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search_Activity.this.finish();
            }
        });

        lv=(ListView)findViewById(R.id.listls);

        // Runs only after alternate, no_search and lv are bound, since showSnack toggles all
        // three.
        checkConnection();

        pb=(ProgressBar) findViewById(R.id.bp);

        // restartLoader drops any loader already kept under id 7, so each new search runs a fresh
        // query; forceLoad starts it at once.
        getSupportLoaderManager().restartLoader(7,null,this).forceLoad();

    }


    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {

        // The "actu" extra is used unchanged as the loader's source URL.
        return new songlistloader(this,in.getStringExtra("actu"));
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {



        // An empty result shows the no_search layout and hides the offline layout. If the device
        // was offline, the list stays hidden, because the else branch never makes lv visible.
        if(data.isEmpty())
        {
            lv.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            alternate.setVisibility(View.GONE);
            no_search.setVisibility(View.VISIBLE);
        }


        else {

        pb.setVisibility(View.INVISIBLE);

        // The "track" extra defaults to true, so rows open the download details screen unless the
        // caller passes false.
        ca =new searchadapter(this,data, in.getBooleanExtra("track",true));


        lv.setAdapter(ca);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver holds a single static listener, so the activity resumed most recently
        // replaces any earlier one.
        setConnectivityListener(this);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }


    private static Search_Activity mInstance;

    public static synchronized Search_Activity getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {

        ConnectivityReceiver.connectivityReceiverListener = listener;

    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected(getInstance().getApplicationContext());
        showSnack(isConnected);

    }


    // Shows the list when connected, otherwise the offline layout
    private void showSnack(boolean isConnected) {

        // The value is recorded in connect, but only showSnack writes it.
        connect = isConnected;

        if(isConnected)
        {
            alternate.setVisibility(View.GONE);
            no_search.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }

        else {
            alternate.setVisibility(View.VISIBLE);
            no_search.setVisibility(View.GONE);


            lv.setVisibility(View.GONE);


        }
    }
    /**
     * Called through the static listener set in onResume. It only switches layouts and does not
     * reload results.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        showSnack(isConnected);
    }
}
