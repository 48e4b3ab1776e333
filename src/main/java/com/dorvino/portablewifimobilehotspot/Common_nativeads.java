/*
 * Requests a native ad for the placement id kept in string resources. The listener is set before
 * loading; it renders the loaded ad and adds it to the given layout, so the slot stays empty until
 * a load succeeds.
 */
package com.dorvino.portablewifimobilehotspot;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Loads one native ad and, once it has loaded, puts its view into the screen's ad slot.
 */
public class Common_nativeads {

    public void loadnative(final Context context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(context, context.getString(R.string.native_placement_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.addView(NativeAdView.render(context, nativeAd));
            }
        });
        // Loading comes last so that the listener is already in place when the result arrives.
        nativeAd.loadAd();
    }
}
