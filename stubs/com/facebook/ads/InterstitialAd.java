/* Stand-in for the Facebook Audience Network SDK's InterstitialAd, an ad network not rebuilt here: it never fills. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * Loads nothing and never calls the listener in this stub. The SDK's loadAd fetches an ad and
     * reports through the listener.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
