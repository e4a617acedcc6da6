package com.example.pddlaptophp.lifeexperiencesquotes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: keeps one app open ad, loaded by the welcome screen and shown after its
 * countdown.
 */
public class OpenAdsActivity extends Application {
    /**
     * Null until a load succeeds, and again once the ad has been shown; only one ad is held at a
     * time.
     */
    AppOpenAd appOpenAd;

    /** Called when the ad is closed, could not be shown, or there was none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * A failed load leaves appOpenAd as it was; nothing retries until showAdIfAvailable runs
     * again.
     */
    public void loadAd(Context context) {
        AppOpenAd.load(
                context,
                context.getString(R.string.app_open_ad),
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    /** Shows the loaded ad, if any, and loads the next one once it is done. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        // With no ad, the caller goes on at once, and a load starts for the next time.
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the next load so the same ad is never shown twice.
                appOpenAd = null;
                listener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show ends the same way as a dismissal.
                onAdDismissedFullScreenContent();
            }
        });
        appOpenAd.show(activity);
    }
}
