/*
 * Shows the latest Bollywood single tracks page by page: onCreate builds the page-one url and
 * starts loader 7, onCreateLoader gives the current mainurl to a songlistloader, and
 * onLoadFinished either creates a customadapter for page one or appends later pages to it. The
 * footer button raises pageno, rewrites the number at the end of mainurl and restarts the loader,
 * so those two fields carry the paging state. onResume takes the single static listener slot in
 * ConnectivityReceiver, and showSnack switches between the list and the alternate view as the
 * connection changes.
 */
package com.music.ojastech.djapp;

import android.content.Context;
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

public class singlebollywood extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>,ConnectivityReceiver.ConnectivityReceiverListener{
    ListView lv;
    customadapter ca;
    Toolbar mToolbar;
    /**
     * Ends in '/', so appending pageno yields a url ending in "/page/1", and the load-more code
     * can find the number after the last '/'.
     */
    String mainurl="http://music-api.example/mp3/latest_bollywood_single_tracks/page/";
    ProgressBar pb;
    ImageButton ib;
    /**
     * Written in onCreate and returned by getInstance; it refers to the last instance of this
     * screen that was created.
     */
    private static singlebollywood mInstance;
    /**
     * 1 means the first load; any larger value makes onLoadFinished append instead of replacing
     * the adapter.
     */
    int pageno=1;
    Button loadmore;
    ProgressBar spb;
    private AdView mAdView;
    boolean connect;
    LinearLayout alternate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_lstracklist);

        ib= (ImageButton) findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ij=new Intent(singlebollywood.this,NormalActivity.class);
                startActivity(ij);
            }
        });


        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Must be assigned before checkConnection runs, since that method reaches the application
        // context through getInstance().
        mInstance=this;

        alternate= (LinearLayout) findViewById(R.id.alternate);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Latest Bollywood Tracks");

        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv= (ListView) findViewById(R.id.listls);

        // alternate and lv are already found here, and those are the only views showSnack changes;
        // the spinners are looked up afterwards.
        checkConnection(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.listfooter, null, false);
        lv.addFooterView(footer);

        loadmore=(Button)footer.findViewById(R.id.nxt);

        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means the views are left alone, so tapping while offline keeps the shown
                // list and only shows a toast.
                if(checkConnection(false)) {
                    loadmore.setVisibility(View.INVISIBLE);
                    spb.setVisibility(View.VISIBLE);
                    // With pageno at 5, ".../page/4" becomes ".../page/5": the slash before 4 is
                    // the last '/', everything through it is kept and the new number is appended.
                    pageno++;
                    // Reaching page 1000 disables the button, so no further page is requested from
                    // here.
                    if(pageno==1000){
                        loadmore.setEnabled(false);
                    }
                    // replace the page number after the last '/'
                    mainurl = mainurl.substring(0, mainurl.lastIndexOf('/') + 1)+pageno;
                    // restartLoader creates a new loader through onCreateLoader, so the rewritten
                    // mainurl has to be in place first; forceLoad starts it right away.
                    getSupportLoaderManager().restartLoader(7, null, singlebollywood.this).forceLoad();
                }else{
                    Toast.makeText(singlebollywood.this, "No Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });



        pb= (ProgressBar) findViewById(R.id.bp);
        spb= (ProgressBar) findViewById(R.id.spd);


        // Page-one url; after recreation the fields are fresh, so loading restarts at page 1.
        mainurl=mainurl+pageno;
        // Not initLoader: a loader kept over a rotation still holds the last page's url.
        getSupportLoaderManager().restartLoader(7, null, this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {
        // The loader gets mainurl at creation time, so mainurl has to be updated before
        // restartLoader.
        return new songlistloader(this, mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {



        // Follow-up pages are appended to the adapter made for page one, and the button comes back
        // even if the page was empty.
        if(pageno>1){

            ca.addAll(data);

            spb.setVisibility(View.INVISIBLE);
            loadmore.setVisibility(View.VISIBLE);
        }else {




            // An empty first page leaves only the alternate view, hiding list, button and spinner.
            if(data.isEmpty()){
                lv.setVisibility(View.GONE);
                loadmore.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                alternate.setVisibility(View.VISIBLE);
            }else{
                pb.setVisibility(View.INVISIBLE);
                // The third argument is true here, while the Punjabi albums screen passes false.
                ca=new customadapter(this,data,true);
                lv.setAdapter(ca);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }


    public static synchronized singlebollywood getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // One static listener is shared by all these list screens; the last one to set it receives
        // every network callback.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    private boolean  checkConnection(boolean fromactivity) {
        boolean isConnected = ConnectivityReceiver.isConnected(getInstance().getApplicationContext());
        if(fromactivity){
            showSnack(isConnected);
        }

        return isConnected;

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
        // Taken on each resume so this screen gets callbacks back after another screen used the
        // static slot.
        setConnectivityListener(this);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Toggles visibility only; a restored connection does not trigger a reload.
        showSnack(isConnected);
    }
}
