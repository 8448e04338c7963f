/*
 * Shows a paged list in a ListView, each page fetched by a songlistloader built from mainurl,
 * whose tail is the page number. onCreate appends page 1 and starts loader 7. The footer button
 * bumps pageno, rewrites that tail and restarts the loader, and onLoadFinished builds the adapter
 * on page 1 or appends to it on later pages. Connectivity goes through the static mInstance and
 * the receiver's static listener slot, which onResume points here so network changes swap the list
 * for the alternate view.
 */
package com.music.ojastech.djapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BollywoodMovieslist extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>,ConnectivityReceiver.ConnectivityReceiverListener{
    private AdView mAdView;
    Button loadmore;
    ListView lv;
    Toolbar mToolbar;
    customadapter ca;
    ProgressBar pb,spb;
    LinearLayout alternate;
    /**
     * Base url ending in "page/"; onCreate appends the first page number, and the load-more
     * handler replaces that numeric tail on each click.
     */
    String mainurl = "http://api.example/mp3/latest_bollywood_movies/page/";
    /**
     * Page currently requested; onLoadFinished treats 1 as the first page, which creates the
     * adapter, and anything above it as an append.
     */
    int pageno = 1;
    ImageButton ib;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);
        ib = (ImageButton) findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BollywoodMovieslist.this, NormalActivity.class);
                startActivity(in);
            }
        });
//        ADVIEW
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
//        ADVIEW
        mInstance = this;
        alternate = (LinearLayout)findViewById(R.id.alternate);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Latest Bollywood Movies");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (ListView)findViewById(R.id.listls);
        //check connection
        checkConnection(true);
        // footer
        LayoutInflater layoutInflater =
                (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.listfooter, null,false);
        lv.addFooterView(view);
        loadmore = (Button) view.findViewById(R.id.nxt);
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkConnection(false)){
                    loadmore.setVisibility(View.INVISIBLE);
                    spb.setVisibility(View.VISIBLE);
                    pageno+=1;
                    // Page 1000 is the last request the button allows, because after it the button
                    // is disabled.
                    if(pageno == 1000){
                        loadmore.setEnabled(false);
                    }
                    // replace the previous page number at the end of the url
                    int previousLength = String.valueOf(pageno - 1).length();
                    // Strips as many trailing characters as the old number has digits, e.g. going
                    // from 9 to 10 removes "9" from ".../page/9" and then appends "10".
                    mainurl = mainurl.substring(0,mainurl.length()-previousLength) + pageno;
                    // Restarting rather than initialising makes the loader be rebuilt through
                    // onCreateLoader with the new mainurl, and forceLoad starts the fetch.
                    getSupportLoaderManager().restartLoader(7,null,BollywoodMovieslist.this).forceLoad();
                }else {
                    Toast.makeText(BollywoodMovieslist.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        pb = (ProgressBar) findViewById(R.id.bp);
        spb = (ProgressBar) findViewById(R.id.spd);
        // Gives ".../page/1" for the first load; the click handler relies on the tail being
        // exactly the current pageno.
        mainurl += pageno;
        // Not initLoader: a loader kept over a rotation still holds the last page's url.
        getSupportLoaderManager().restartLoader(7, null, this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {
        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {
        // Later pages append to the adapter built on page 1 and swap the small spinner back for
        // the button.
        if(pageno>1) {
            ca.addAll(data);
            spb.setVisibility(View.INVISIBLE);
            loadmore.setVisibility(View.VISIBLE);
        }
        else {
            // An empty first page hides the list, the button and the spinner and shows the
            // alternate view instead.
            if (data.isEmpty()){
                lv.setVisibility(View.GONE);
                loadmore.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                alternate.setVisibility(View.VISIBLE);
            }
            else{
                pb.setVisibility(View.INVISIBLE);
                ca = new customadapter(this, data, false, true);
                lv.setAdapter(ca);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }
    private static BollywoodMovieslist mInstance;
    public static synchronized BollywoodMovieslist getInstance() {
        return mInstance;
    }
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Overwrites a single static slot, so only the most recently registered listener receives
        // network changes.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
    boolean connect;
    private boolean checkConnection(boolean show) {
        boolean isConnected = ConnectivityReceiver.isConnected(BollywoodMovieslist.getInstance().getApplicationContext());

        if(show)
        showSnack(isConnected);

        return isConnected;
    }

    /**
     * Shows the list when connected, the alternate view otherwise
     */
    private void showSnack(boolean isConnected) {
        connect = isConnected;

        if (isConnected) {
            alternate.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
        else{
            alternate.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume puts this activity back in the receiver's static slot after
        // another screen has replaced it.
        setConnectivityListener(this);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
}
