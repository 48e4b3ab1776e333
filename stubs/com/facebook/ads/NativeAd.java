package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's NativeAd. There is no ad network here: each load is
 * answered at once with a placeholder ad.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the SDK, which fetches over the network and reports later, loadAd here calls
        // onAdLoaded at once and never reports an error.
        listener.onAdLoaded(this);
    }
}
