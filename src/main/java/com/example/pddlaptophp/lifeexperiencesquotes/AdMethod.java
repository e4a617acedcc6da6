/*
 * Builds a banner for a screen and attaches it only from the load callback, so a screen whose ad
 * never loads keeps its container as it was. The first overload passes the default ad unit. The
 * package-private overload takes the string resource of another unit, and AdMethod1 passes its own
 * through it.
 */
package com.example.pddlaptophp.lifeexperiencesquotes;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad in a screen's placeholder frame and shows the screen's hidden ad container once the
 * ad has loaded.
 */
public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearAds) {
        ShowAds(activity, frameLayout, linearAds, R.string.ad_method);
    }

    static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearAds, int adUnitId) {
        AdView adView = new AdView(activity);
        // The int is a string resource id, not the unit id itself; getString resolves it on the
        // given activity.
        adView.setAdUnitId(activity.getString(adUnitId));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is added to the placeholder only here, once an ad is ready, so an empty
                // banner never takes space.
                frameLayout.addView(adView);
                linearAds.setVisibility(View.VISIBLE);
            }
        });
        // The listener is set before loadAd so no load callback can come before it is in place.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
