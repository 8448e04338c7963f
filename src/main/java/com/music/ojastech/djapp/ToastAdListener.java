/*
 * Shows each ad lifecycle event as a short toast on the context passed in, after calling the
 * matching base AdListener handler. A load failure also turns its error code into a text reason,
 * which is kept in a field and shown in the toast. getReason returns the last stored reason, or
 * "NULL" while none has been stored.
 */
package com.music.ojastech.djapp;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener  extends AdListener{
    private Context cxt;
    private String failreason;
    public ToastAdListener(Context c){
    cxt=c;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Toast.makeText(cxt, "Ad Closed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // An error code outside these four cases leaves failreason as it was, so the toast repeats
        // the previous reason, or prints "null" if none was ever set.
        switch (i) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                failreason = "Internal Error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                failreason = "Invalid Request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                failreason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                failreason = "NO Fill";
        }
        Toast.makeText(cxt, "Ad Failed to load, reason: " + failreason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Toast.makeText(cxt, "Left Application", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Toast.makeText(cxt, "Ad Opened", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Toast.makeText(cxt, "Ad Loaded", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the reason from the most recent mapped failure; the placeholder covers the case
     * where no mapped failure has happened yet.
     */
    public String getReason(){
        return (failreason==null?"NULL":failreason);
    }
}
