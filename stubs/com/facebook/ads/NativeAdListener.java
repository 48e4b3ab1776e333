package com.facebook.ads;

/** Stand-in for the Audience Network SDK's NativeAdListener: told when a native ad has loaded. */
public interface NativeAdListener {
    /**
     * Only onAdLoaded is declared here; the SDK listener also reports errors and clicks.
     */
    void onAdLoaded(Ad ad);
}
