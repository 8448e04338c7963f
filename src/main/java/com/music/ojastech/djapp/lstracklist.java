/*
 * Lists tracks page by page from a paged feed whose address ends in the page number. onCreate
 * appends page 1 and restarts loader 7, and each footer tap increments pageno, rewrites that
 * trailing number and restarts the same loader, which reads the current mainurl. onLoadFinished
 * builds the adapter for page 1 and appends to it for later pages, so the adapter must exist
 * before any later page arrives. On resume the activity registers itself as the static
 * connectivity listener to swap the list and the fallback view.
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

public class lstracklist extends AppCompatActivity implements  LoaderManager.LoaderCallbacks<ArrayList<getsetgo>>,ConnectivityReceiver.ConnectivityReceiverListener{
    String mainurl="http://trackfeed.example/mp3/latest_single_tracks/page/";
    customadapter ca;
    ListView lv;
    /**
     * Holds the most recently created instance; checkConnection reads the application context
     * through it.
     */
    private static lstracklist mInstance;
    Button loadmore;
    /**
     * Page last requested; onLoadFinished uses it to choose between building the adapter (page 1)
     * and extending it.
     */
    int pageno=1;
    ImageButton ib;
    ProgressBar pb,  spb;
    LinearLayout alternate;
    boolean connect;
    Toolbar mToolbar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lstracklist);
        ib=(ImageButton)findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(lstracklist.this,NormalActivity.class);
                startActivity(i);
            }
        });
        mAdView= (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Must be set before checkConnection below, which reaches the context through
        // getInstance().
        mInstance=this;
        alternate = (LinearLayout) findViewById(R.id.alternate);
        lv=(ListView)findViewById(R.id.listls);
        mToolbar= (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Latest Punjabi Tracks");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkConnection(true);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v=li.inflate(R.layout.listfooter, null, false);
        // The footer is added before any adapter is set, as ListView requires on older platform
        // versions.
        lv.addFooterView(v);
        loadmore=(Button)v.findViewById(R.id.nxt);
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //call the url for next and load the items in a loader;
                if (checkConnection(false)) {
                    loadmore.setVisibility(View.INVISIBLE);
                    spb.setVisibility(View.VISIBLE);
                    // Next page number; the rewrite below keeps everything up to the last slash
                    // and swaps in the number, so .../page/9 becomes .../page/10.
                    pageno++;//next page from then url!
                    // Reaching page 1000 disables the button, capping how far paging goes.
                    if (pageno == 1000)
                        loadmore.setEnabled(false);
                    //change the url:
                mainurl= mainurl.substring(0,mainurl.lastIndexOf('/')+1) + pageno;
                // restartLoader discards the old loader, so onCreateLoader runs again with the
                // rewritten mainurl.
                getSupportLoaderManager().restartLoader(7, null, lstracklist.this).forceLoad();
                }
                else{
                    Toast.makeText(lstracklist.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
        pb=(ProgressBar)findViewById(R.id.bp) ;
        spb=(ProgressBar)findViewById(R.id.spd);
        // Turns the base ending in page/ into the first page address, .../page/1.
        mainurl=mainurl+pageno;
        // Not initLoader: a loader kept over a rotation still holds the last page's url.
        getSupportLoaderManager().restartLoader(7, null, this).forceLoad();
    }

    @Override
    public Loader<ArrayList<getsetgo>> onCreateLoader(int id, Bundle args) {
        return new songlistloader(this,mainurl);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<getsetgo>> loader, ArrayList<getsetgo> data) {
        // Later pages are appended to the adapter built from page 1; an empty later page only
        // hides the spinner and shows the button again.
        if(pageno>1) {
            //ncall notify on the adapter
            ca.addAll(data);
            spb.setVisibility(View.INVISIBLE);
            loadmore.setVisibility(View.VISIBLE);
        }
        else {
            // An empty first page hides the list, the footer button and the spinner, and shows the
            // fallback view instead.
            if (data.isEmpty()) {
                lv.setVisibility(View.GONE);
                loadmore.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                alternate.setVisibility(View.VISIBLE);
            } else {
                pb.setVisibility(View.INVISIBLE);
                ca = new customadapter(this, data, true);
                lv.setAdapter(ca);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<getsetgo>> loader) {

    }

    public static synchronized lstracklist getInstance() {
        return mInstance;
    }

    /**
     * The listener is a static field on ConnectivityReceiver, so network changes go to whichever
     * activity resumed last.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }


    /**
     * Passing true also updates the views through showSnack; the load-more tap passes false to
     * only test the connection.
     */
    private boolean checkConnection(boolean flag) {
        boolean isConnected = ConnectivityReceiver.isConnected(getInstance().getApplicationContext());
        if(flag)
            showSnack(isConnected);
        return isConnected;
    }
    /**
     * Stores the state in connect and swaps the list with the fallback view; going offline also
     * hides the banner ad, and coming back online does not show it again.
     */
    private void showSnack(boolean isConnected) {
        connect=isConnected;
        if (isConnected) {
            alternate.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else{
            alternate.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume makes this activity the listener again after another screen
        // has taken the static slot.
        setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
}
