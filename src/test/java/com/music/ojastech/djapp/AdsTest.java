package com.music.ojastech.djapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTest {

    @Test
    public void bannerReportsNoFill() {
        click(home(), R.id.topbsongs, topbsongs.class);
        assertTrue(ShadowToast.showedToast("Ad Failed to load, reason: NO Fill"));
    }

    @Test
    public void reasonIsTheLastListedFailure() {
        ToastAdListener listener = new ToastAdListener(RuntimeEnvironment.getApplication());
        listener.onAdFailedToLoad(99);
        assertEquals("Ad Failed to load, reason: null", ShadowToast.getTextOfLatestToast());
        assertEquals("NULL", listener.getReason());
        int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
                AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL};
        String[] reasons = {"Internal Error", "Invalid Request", "Network Error", "NO Fill"};
        for (int i = 0; i < codes.length; i++) {
            listener.onAdFailedToLoad(codes[i]);
            assertEquals(reasons[i], listener.getReason());
        }
        listener.onAdFailedToLoad(99);
        assertEquals("NO Fill", listener.getReason());
    }
}
