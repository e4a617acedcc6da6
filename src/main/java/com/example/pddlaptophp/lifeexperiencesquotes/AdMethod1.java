package com.example.pddlaptophp.lifeexperiencesquotes;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * AdMethod under its own ad unit, for the contact entry screen.
 */
public class AdMethod1 {

    /**
     * Same as AdMethod.ShowAds, but with the R.string.ad_method1 unit.
     */
    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearAds) {
        AdMethod.ShowAds(activity, frameLayout, linearAds, R.string.ad_method1);
    }
}
