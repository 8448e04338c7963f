/*
 * onCreate starts the banner ad, reads the serialized map from the intent and starts the loader.
 * onCreateLoader builds the page address from the map. onLoadFinished then fills the title,
 * artwork and up to four bitrate buttons from the first result and attaches the click handlers.
 * The map and the downrl list are shared between these callbacks and the handlers. A download tap
 * queues an item only once write-storage permission is granted; otherwise it just asks for the
 * permission.
 */
package com.music.ojastech.djapp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.blurry.Blurry;

/**
 * Shows one song's details and its download formats, fetched by loader 700 from the page named in
 * the "mapping" extra. A chosen format's URL is added to Getter_Setter.downloads as a new
 * FileItem.
 */
public class downdetails extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<downgetset>> {
    TextView songtext, songartist;
    ImageView songimage, blur;
    boolean check = false;
    Toolbar mToolbar;
    CardView downbt, downcancel;
    ProgressBar pb;
    Toolbar toolbar;
    Spinner sp;

    RadioButton r1, r2, r3, r4;
    RadioGroup rg;

    /**
     * Download URLs from the first result, in the same order as buttons r1 to r4; filled in
     * onLoadFinished and indexed by the download click.
     */
    ArrayList<String> downrl;

    /**
     * URL chosen on the last download tap; it keeps its earlier value when the checked button is
     * none of r1 to r4.
     */
    String selecturl;


    private InterstitialAd mInterstitial;
    private AdView mAdView;
    HashMap<String,String> hmap;
    /**
     * Matched in onRequestPermissionsResult to recognize the answer to the storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Registered for MESSAGE_PROGRESS broadcasts in registerReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downdialog);
        mAdView= (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        registerReceiver();
        // Keys read later are urlpass for the page path, songpass for the title and artpass for
        // the artist; the map must be set before initLoader, since onCreateLoader reads it.
        hmap= (HashMap<String, String>) getIntent().getSerializableExtra("mapping");

        blur= (ImageView) findViewById(R.id.album_art_blurred);
        songtext = (TextView) findViewById(R.id.songname);
        songartist = (TextView) findViewById(R.id.songartist);
        songimage = (ImageView) findViewById(R.id.songimage);
        downbt = (CardView) findViewById(R.id.downloadnow);
        downcancel = (CardView) findViewById(R.id.cancel);
        pb = (ProgressBar) findViewById(R.id.downpb);
        toolbar= (Toolbar) findViewById(R.id.toolbar);

        r1 = (RadioButton) findViewById(R.id.r1);
        r2 = (RadioButton) findViewById(R.id.r2);
        r3 = (RadioButton) findViewById(R.id.r3);
        r4 = (RadioButton) findViewById(R.id.r4);
        rg = (RadioGroup) findViewById(R.id.rg);

        mToolbar= (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.backw);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // forceLoad starts the fetch right away; the fixed id lets a recreated activity reattach
        // to the existing loader instead of starting a new one.
        getSupportLoaderManager().initLoader(700, null, this).forceLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<ArrayList<downgetset>> onCreateLoader(int i, Bundle bundle) {
        // Without the djp extra the path goes under songpage after a slash. With it, the
        // search_songpage base is used and a slash is inserted only when urlpass lacks one, so
        // "/abc" and "abc" both give .../search_songpage/abc.
        if(!getIntent().hasExtra("djp"))
        return new dialogloader(this, "https://songsource.example/songpage/" + hmap.get("urlpass"));
        else {
            if(hmap.get("urlpass").startsWith("/"))
                return new dialogloader(this, "https://songsource.example/search_songpage" + hmap.get("urlpass"));
            else
                return new dialogloader(this, "https://songsource.example/search_songpage/" + hmap.get("urlpass"));
        }

    }

    @Override
    public void onLoadFinished(Loader<ArrayList<downgetset>> loader, ArrayList<downgetset> downgetsets) {

        // Only the first result is used; an empty list leaves the views in their layout state and
        // attaches no click handlers.
        if (downgetsets.size() > 0) {

            downbt.setVisibility(View.VISIBLE);
            downcancel.setVisibility(View.VISIBLE);
            songtext.setVisibility(View.VISIBLE);
            songartist.setVisibility(View.VISIBLE);

            songtext.setText(hmap.get("songpass"));
            String unartist=hmap.get("artpass");
            songartist.setText(unartist.trim());

            //image:
            Log.i("OLA OLA",downgetsets.get(0).getImgurl());
            // Glide decodes the artwork as a Bitmap; once it is ready, the spinner is hidden and
            // the same bitmap fills both the sharp image and a blurred background copy.
            Glide.with(this)
                    .load(downgetsets.get(0).getImgurl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            pb.setVisibility(View.GONE);
                            songimage.setImageBitmap(resource);
                            Blurry.with(getApplicationContext()).from(resource).into(blur);
                        }
                    });


            downrl=new ArrayList<>();
            ArrayList<String> sarl=new ArrayList<>();
            // Builds two parallel lists, so index i of downrl is the URL behind the label on
            // button i+1.
            for (int i = 0; i < downgetsets.get(0).getArl().size(); i++) {
                downrl.add(downgetsets.get(0).getArl().get(i).getUrl());
                sarl.add(downgetsets.get(0).getArl().get(i).getSize());
            }

            int len=sarl.size();

            // Only the first four formats get a button, and each of r2 to r4 is checked as it
            // appears, so the last one shown stays selected. For example, three formats leave r3
            // checked, while a single format is never checked by this loop.
            for(int i=0;i<len;i++){
                if(i==0){
                    r1.setVisibility(View.VISIBLE);
                    r1.setText(sarl.get(i));
                }
                if(i==1){
                    r2.setVisibility(View.VISIBLE);
                    r2.setText(sarl.get(i));
                    r2.setChecked(true);
                }
                if(i==2){
                    r3.setVisibility(View.VISIBLE);
                    r3.setText(sarl.get(i));
                    r3.setChecked(true);
                }
                if(i==3){
                    r4.setVisibility(View.VISIBLE);
                    r4.setText(sarl.get(i));
                    r4.setChecked(true);
                }
            }

            // Opens NormalActivity on top without finishing this screen.
            downcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(downdetails.this, NormalActivity.class);
                    startActivity(i);
                }
            });


            downbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps the checked button back to its index in downrl, the reverse of the
                    // labelling loop above.
                    int selectedId = rg.getCheckedRadioButtonId();
                    if (selectedId == r1.getId()) {
                        selecturl = downrl.get(0);
                    }
                    if (selectedId == r2.getId()) {
                        selecturl = downrl.get(1);
                    }
                    if (selectedId == r3.getId()) {
                        selecturl = downrl.get(2);
                    }
                    if (selectedId == r4.getId()) {
                        selecturl = downrl.get(3);
                    }
                    // With permission, an interstitial starts loading and a FileItem is appended
                    // to the shared Getter_Setter.downloads list before NormalActivity opens; the
                    // item is keyed by the current time in milliseconds and holds the chosen URL.
                    // Without permission nothing is queued, and the user must tap again after
                    // granting.
                    if(checkPermission()) {
                        loadInterstitial();
                        long samplets = System.currentTimeMillis();
                        FileItem newdownitem = new FileItem();
                        newdownitem.setId(String.valueOf(samplets));
                        newdownitem.setUri(selecturl);
                        Getter_Setter.downloads.add(newdownitem);

                        Intent i = new Intent(downdetails.this, NormalActivity.class);
                        startActivity(i);
                    }else {
                        requestPermission();
                    }
                }
            });


        }
    }


    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent within this app's
     * process reach the receiver.
     */
    private void registerReceiver() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bm.registerReceiver(broadcastReceiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate, so the manager drops this activity's
        // receiver when the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // code for deny
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            boolean writeexternal = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!writeexternal) {
                Toast.makeText(getApplicationContext(),"Permission Denied, Please allow to proceed !",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Creates a new interstitial on every call and shows it from onAdLoaded as soon as it arrives;
     * the ToastAdListener base still toasts each event.
     */
    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        mInterstitial.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitial.loadAd(adRequest);
    }

    /**
     * show() runs only on a loaded ad, so a call made before loading completes does nothing.
     */
    public void showInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<downgetset>> loader) {

    }
}
