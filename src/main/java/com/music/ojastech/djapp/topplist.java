/*
 * Shows a single, unpaged list of top Punjabi songs from a fixed url. onCreate picks the list or
 * alternate view from the current connection and starts loader 7; onLoadFinished then fills a
 * customadapter, or shows the alternate view when the list is empty. Network changes arrive
 * through the static ConnectivityReceiver listener that onResume claims, and they only switch
 * which view is visible.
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

public class topplist extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>,ConnectivityReceiver.ConnectivityReceiverListener {
    ListView lv;
    customadapter ca;
    Toolbar mToolbar;
    LinearLayout alternate;
    /**
     * Used unchanged for every load; there is no paging on this screen.
     */
    String mainurl="http://music-api.example/mp3/top_punjabi_songs";
    ProgressBar pb;
    ImageButton ib;
    /**
     * Holds the instance created last; checkConnection reaches the application context through it.
     */
    private static topplist mInstance;
    private AdView mAdView;
    boolean connect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);
        ib= (ImageButton) findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ij=new Intent(topplist.this,NormalActivity.class);
                startActivity(ij);
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Needs to be set before checkConnection below, because that call goes through
        // getInstance().
        mInstance=this;


        alternate= (LinearLayout) findViewById(R.id.alternate);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Top Punjabi Songs");

        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv= (ListView) findViewById(R.id.listls);
        // Comes after alternate and lv are looked up, since showSnack changes their visibility.
        checkConnection();


        pb= (ProgressBar) findViewById(R.id.bp);

        // With restartLoader a loader retained under id 7 is dropped, so the list is fetched again
        // on each onCreate.
        getSupportLoaderManager().restartLoader(7,null,this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {
        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {
        // No rows leaves the alternate view in place of the list and hides the spinner, as when
        // offline.
        if(data.isEmpty()){

            lv.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            alternate.setVisibility(View.VISIBLE);
        }else{
            pb.setVisibility(View.INVISIBLE);
            ca=new customadapter(this,data,true);
            lv.setAdapter(ca);
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }

    public static synchronized topplist getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // All list screens share this one static field; callbacks go only to the screen that set
        // it last.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    private void  checkConnection() {
        // Always updates the views, because the only caller is onCreate.
        boolean isConnected = ConnectivityReceiver.isConnected(getInstance().getApplicationContext());
        showSnack(isConnected);
    }



    // Showing the connection status by toggling the list and the alternate view
    private void showSnack(boolean isConnected) {
        connect=isConnected;
        if (isConnected) {
            alternate.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);

        } else {
            alternate.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume so the slot points back here after another screen used it.
        setConnectivityListener(this);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Only the visible view changes; a reconnect does not reload the list.
        showSnack(isConnected);
    }
}
