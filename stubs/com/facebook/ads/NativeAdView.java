package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Audience Network SDK's NativeAdView: renders a loaded ad as a plain "Ad". */
public class NativeAdView {
    /**
     * Ignores the ad: the SDK builds a template view from the ad's assets, while this returns a
     * TextView that reads "Ad".
     */
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
