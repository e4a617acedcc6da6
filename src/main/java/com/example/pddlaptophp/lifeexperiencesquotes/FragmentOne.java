/*
 * Shows a paged gallery of quote images, six per page across 23 pages, and lets the user save,
 * share or "set as" any of the six. It also drives rating prompts, consent-gated ads and a
 * one-time ad-removal purchase. Every per-slot button first stores its slot number 1 to 6 in edit;
 * setas, download and share read that field to pick which view to render into a bitmap, possibly
 * after a storage permission round trip through onRequestPermissionsResult. Saving and sharing
 * also bump the persisted rate counter, and once it reaches 3 the rating dialog follows, whose
 * choices decide through rate, rate1 and exitno what the back button does. The persisted check
 * flag stays true until a purchase is recorded and gates the banner, the interstitial preload and
 * the ad shown on exit.
 */
package com.example.pddlaptophp.lifeexperiencesquotes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the click listener for every share, save, set-as and share-app view, and as the billing
 * client's purchase listener, so both taps and purchase results arrive on this one instance and
 * share its fields.
 */
public class FragmentOne extends Activity implements View.OnClickListener, PurchasesUpdatedListener {
    ScrollView Scroll;
    /**
     * The six image slots of the current page; showPage swaps their drawables, and setas renders
     * one of them on its own, without the surrounding slot layout.
     */
    ImageView image1, image2, image3, image4, image5, image6;
    /**
     * Text views made visible only while a slot is captured for saving or sharing; they start
     * invisible and are hidden again when the save dialog is cancelled, the share chooser returns
     * or a save fails.
     */
    TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5, WaterMark6;
    /**
     * Slot buttons numbered by slot; each has a RelativeLayout twin in the next field that onClick
     * treats exactly the same way.
     */
    Button shareapp1,
            setas1, setas2, setas3, setas4, setas5, setas6,
            download1, download2, download3, download4, download5, download6,
            share1, share2, share3, share4, share5, share6;
    /**
     * Click areas around the slot buttons; RLdownload1 to RLdownload6 are also the views that
     * download greys out and enable restores.
     */
    RelativeLayout RLshare1, RLshare2, RLshare3, RLshare4, RLshare5, RLshare6, RLdownload1,
            RLdownload2, RLdownload3, RLdownload4, RLdownload5, RLdownload6, RLsetas1, RLsetas2,
            RLsetas3, RLsetas4, RLsetas5, RLsetas6;
    /**
     * Absolute path of the last file made by getPictureFile.
     */
    String pictureFilePath;
    /**
     * Content URI of the file setas writes and hands to the receiving app.
     */
    Uri photoURI;
    private static final String AUTHORITY1 = "com.drpu.lifeexperiencesquotes";
    /**
     * Opened by download_Q or download_others and then written, flushed and closed by download; it
     * is null when opening failed, which makes download fall into its error branch.
     */
    OutputStream fileOutputStream = null;
    /**
     * Set only by download_others, so on Android 10 and later it stays null and download sends no
     * scan broadcast.
     */
    Intent mediaScanIntent;
    /**
     * downloadNo is set to 2 by both save helpers and to 0 on back; count is the page index, kept
     * within 0 to 22 by the arrow listeners.
     */
    int downloadNo = 0, count = 0;
    /**
     * Per-slot layouts that download and share render, so those captures take in whatever the
     * layout holds, including the slot's text view when it is visible, rather than the bare image.
     */
    RelativeLayout ll1, ll2, ll3, ll4, ll5, ll6;
    /**
     * Slot 1 to 6 chosen by the last tap; it must survive a permission request because the result
     * callback calls setas, download or share with no slot argument.
     */
    int edit;
    /**
     * rate is stored under "key" in "My Pref": 0 to 3 counts saves and shares, 3 makes the rating
     * dialog appear, and 4 marks the rating question as settled. rate1 is stored under "key1" in
     * "MyPref1" and holds 3 after a completed in-app review flow, 0 otherwise.
     */
    int rate, rate1;
    SharedPreferences pref, pref2;
    /**
     * Store page opened by the rating dialog once the in-app review flow has completed before.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.drpu.lifeexperiencesquotes";
    String appname;
    /**
     * A value of 2 lets the back button leave for the welcome screen without asking for a rating;
     * onStart sets it from network state and the purchase flag, and the rating dialog and review
     * flow also set it to 2.
     */
    int exitno = 0;
    /**
     * Stop-ads button; it only starts a purchase after the billing product details have arrived
     * and its listener has been replaced.
     */
    ImageView stopAdsImg;
    /**
     * Persisted under "check" in "payment"; true means ads are still shown, and it turns false
     * once a purchase is reported as purchased, already owned or consumed.
     */
    Boolean check;
    SharedPreferences sharedPreferencesStopAd;

    // Creating Instance of BillingClient
    BillingClient mBillingClient;

    //ADMOB BANNER
    AdView mAdView;
    /**
     * Holds a loaded interstitial; it is reset to null once the ad is dismissed or fails to show,
     * so one ad is never shown twice.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Ad containers hidden in onCreate; linearAds3 is later handed to AdMethod.ShowAds together
     * with frameLayout.
     */
    LinearLayout linearAds3, linearAds4;
    FrameLayout frameLayout;
    FrameLayout frameLayout2;
    ImageView previous1, next1;
    ImageView aboutImg;

    /**
     * Shared consent helper obtained in onCreate; its answers decide whether the ads SDK may start
     * at all.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Flips to true on the first initializeMobileAdsSdk call, so later consent callbacks don't
     * initialise the SDK or request ads a second time.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Builds the screen: starts consent gathering and billing setup, both of which answer
     * asynchronously, loads the rating counters, binds all views and listeners and shows page 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fragment_one);

        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback may run after onCreate returns, so whatever it starts, such as the ads SDK
        // and the banner, can appear later than the views bound below.
        googleMobileAdsConsentManager.gatherConsent(
                FragmentOne.this,
                consentError -> {
                    // A consent error is only logged; canRequestAds below still decides on its own
                    // whether ads start.
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                "",
                                String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage())
                                );
                    }

                    // Ads start only when the gathered consent state permits requesting them.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });
        // The "My Pref" file and its "key" entry are also written by rate_sharedpref, ratingApp
        // and showRateApp, so all of them share one persisted counter.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // rate still holds its default 0 here, so a missing entry reads as 0.
        rate = pref.getInt("key", rate);

        // "MyPref1" holds only the review result; onStart reads it again on every start.
        pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
        rate1 = pref2.getInt("key1", 0);

        appname = getResources().getString(R.string.app_name);

        // initializing Billing Client
        setupBillingClient();

        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);

        WaterMark = findViewById(R.id.WaterMark);
        WaterMark2 = findViewById(R.id.WaterMark2);
        WaterMark3 = findViewById(R.id.WaterMark3);
        WaterMark4 = findViewById(R.id.WaterMark4);
        WaterMark5 = findViewById(R.id.WaterMark5);
        WaterMark6 = findViewById(R.id.WaterMark6);

        // The text views stay hidden until a slot is captured.
        WaterMark.setVisibility(View.INVISIBLE);
        WaterMark2.setVisibility(View.INVISIBLE);
        WaterMark3.setVisibility(View.INVISIBLE);
        WaterMark4.setVisibility(View.INVISIBLE);
        WaterMark5.setVisibility(View.INVISIBLE);
        WaterMark6.setVisibility(View.INVISIBLE);

        setas1 = findViewById(R.id.setas1);
        setas2 = findViewById(R.id.setas2);
        setas3 = findViewById(R.id.setas3);
        setas4 = findViewById(R.id.setas4);
        setas5 = findViewById(R.id.setas5);
        setas6 = findViewById(R.id.setas6);
        shareapp1 = findViewById(R.id.shareapp1);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);

        next1 = findViewById(R.id.next1);
        previous1 = findViewById(R.id.previous1);

        download1 = findViewById(R.id.download1);
        download2 = findViewById(R.id.download2);
        download3 = findViewById(R.id.download3);
        download4 = findViewById(R.id.download4);
        download5 = findViewById(R.id.download5);
        download6 = findViewById(R.id.download6);

        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);
        share5 = findViewById(R.id.share5);
        share6 = findViewById(R.id.share6);

        RLdownload1 = findViewById(R.id.RLdownload1);
        RLdownload2 = findViewById(R.id.RLdownload2);
        RLdownload3 = findViewById(R.id.RLdownload3);
        RLdownload4 = findViewById(R.id.RLdownload4);
        RLdownload5 = findViewById(R.id.RLdownload5);
        RLdownload6 = findViewById(R.id.RLdownload6);

        RLshare1 = findViewById(R.id.RLshare1);
        RLshare2 = findViewById(R.id.RLshare2);
        RLshare3 = findViewById(R.id.RLshare3);
        RLshare4 = findViewById(R.id.RLshare4);
        RLshare5 = findViewById(R.id.RLshare5);
        RLshare6 = findViewById(R.id.RLshare6);

        RLsetas1 = findViewById(R.id.RLsetas1);
        RLsetas2 = findViewById(R.id.RLsetas2);
        RLsetas3 = findViewById(R.id.RLsetas3);
        RLsetas4 = findViewById(R.id.RLsetas4);
        RLsetas5 = findViewById(R.id.RLsetas5);
        RLsetas6 = findViewById(R.id.RLsetas6);

        Scroll = findViewById(R.id.scroll);

        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        share5.setOnClickListener(this);
        share6.setOnClickListener(this);

        download1.setOnClickListener(this);
        download2.setOnClickListener(this);
        download3.setOnClickListener(this);
        download4.setOnClickListener(this);
        download5.setOnClickListener(this);
        download6.setOnClickListener(this);

        shareapp1.setOnClickListener(this);

        setas1.setOnClickListener(this);
        setas2.setOnClickListener(this);
        setas3.setOnClickListener(this);
        setas4.setOnClickListener(this);
        setas5.setOnClickListener(this);
        setas6.setOnClickListener(this);

        RLshare1.setOnClickListener(this);
        RLshare2.setOnClickListener(this);
        RLshare3.setOnClickListener(this);
        RLshare4.setOnClickListener(this);
        RLshare5.setOnClickListener(this);
        RLshare6.setOnClickListener(this);

        RLdownload1.setOnClickListener(this);
        RLdownload2.setOnClickListener(this);
        RLdownload3.setOnClickListener(this);
        RLdownload4.setOnClickListener(this);
        RLdownload5.setOnClickListener(this);
        RLdownload6.setOnClickListener(this);

        RLsetas1.setOnClickListener(this);
        RLsetas2.setOnClickListener(this);
        RLsetas3.setOnClickListener(this);
        RLsetas4.setOnClickListener(this);
        RLsetas5.setOnClickListener(this);
        RLsetas6.setOnClickListener(this);

        // These are the same drawables showPage sets for count 0, so the first page matches what
        // the arrows produce.
        image1.setImageResource(R.drawable.a_1);
        image2.setImageResource(R.drawable.a_2);
        image3.setImageResource(R.drawable.a_3);
        image4.setImageResource(R.drawable.a_4);
        image5.setImageResource(R.drawable.a_5);
        image6.setImageResource(R.drawable.a_6);

        stopAdsImg = findViewById(R.id.StopAds);
        aboutImg = findViewById(R.id.AboutUs);

        // The about screen opens on top of this activity.
        aboutImg.setOnClickListener((View v) -> {
            // open the about screen
            Intent in = new Intent(FragmentOne.this, FragmentAbout.class);
            startActivity(in);
        });

        // replaced with the purchase flow once the billing details are loaded
        stopAdsImg.setOnClickListener((View v) -> {
        });


        // Going back from page 0 wraps to page 22: count 0 becomes -1 and is reset to 22.
        previous1.setOnClickListener((View v) -> {
            Scroll.fullScroll(View.FOCUS_UP);
            count--;
            if (count < 0) {
                count = 22;
            }
            showPage();

            // A new page shows new images, so download areas greyed out by earlier saves are
            // enabled again.
            enable();
            Scroll.fullScroll(View.FOCUS_UP);

        });
        // Going forward from page 22 wraps to page 0: count 23 is reset to 0.
        next1.setOnClickListener((View v) -> {
            count++;
            if (count > 22) {
                count = 0;
            }
            showPage();
            enable();
            Scroll.fullScroll(View.FOCUS_UP);

        });

        // Same "payment" file that onPurchasesUpdated and handlePurchase write when a purchase
        // goes through.
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing entry means no purchase was stored, so ads stay on by default.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        // An offline start lets back leave without the rating dialog; onStart, which runs right
        // after onCreate, recomputes this value and also takes the purchase flag into account.
        if (isNetworkConnected()) {
            exitno = 0;
        } else {
            exitno = 2;
        }

        //ADMOB BANNER
        linearAds3 = findViewById(R.id.linearads3);
        linearAds3.setVisibility(View.GONE);

        linearAds4 = findViewById(R.id.linearads4);
        linearAds4.setVisibility(View.GONE);

        // Placeholder that showBanner passes to AdMethod.ShowAds.
        frameLayout = findViewById(R.id.fl_adplaceholder1);
        frameLayout2 = findViewById(R.id.fl_adplaceholder2);
    }

    /**
     * Each slot has a button and a surrounding layout mapped to the same action. edit is set
     * before anything else, so both the direct call and the delayed call after a permission grant
     * act on the tapped slot.
     */
    @Override
    public void onClick(View v2) {
        switch (v2.getId()) {
            case R.id.share1:
            case R.id.RLshare1:
                edit = 1;
                // Storage permission is asked only on Android 9 and below; from Android 10 saving
                // goes through MediaStore and sharing uses app-specific storage. Request code 3
                // resumes share in onRequestPermissionsResult, 2 resumes download and 1 resumes
                // setas.
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            case R.id.share2:
            case R.id.RLshare2:
                edit = 2;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            case R.id.share3:
            case R.id.RLshare3:
                edit = 3;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            case R.id.share4:
            case R.id.RLshare4:
                edit = 4;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            case R.id.share5:
            case R.id.RLshare5:
                edit = 5;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            case R.id.share6:
            case R.id.RLshare6:
                edit = 6;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 3);
                } else {
                    share();
                }
                break;

            // Same permission check as for sharing, but request code 2, so a grant resumes
            // download for the stored slot.
            case R.id.download1:
            case R.id.RLdownload1:
                edit = 1;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            case R.id.download2:
            case R.id.RLdownload2:
                edit = 2;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            case R.id.download3:
            case R.id.RLdownload3:
                edit = 3;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            case R.id.download4:
            case R.id.RLdownload4:
                edit = 4;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            case R.id.download5:
            case R.id.RLdownload5:
                edit = 5;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            case R.id.download6:
            case R.id.RLdownload6:
                edit = 6;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
                break;

            // Request code 1 resumes setas after a grant.
            case R.id.setas1:
            case R.id.RLsetas1:
                edit = 1;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            case R.id.setas2:
            case R.id.RLsetas2:
                edit = 2;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            case R.id.setas3:
            case R.id.RLsetas3:
                edit = 3;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            case R.id.setas4:
            case R.id.RLsetas4:
                edit = 4;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            case R.id.setas5:
            case R.id.RLsetas5:
                edit = 5;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            case R.id.setas6:
            case R.id.RLsetas6:
                edit = 6;
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                        && ContextCompat.checkSelfPermission(FragmentOne.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 1);
                } else {
                    setas();
                }
                break;

            // Sharing the store link needs no file and so no permission check.
            case R.id.shareapp1:
                shareapp();
                break;

        }

    }

    /**
     * Restores all six download areas to enabled with the normal background. download is the only
     * shown code that greys them out, and this runs on every page change and after a failed save.
     */
    public void enable() {
        RLdownload1.setEnabled(true);
        RLdownload2.setEnabled(true);
        RLdownload3.setEnabled(true);
        RLdownload4.setEnabled(true);
        RLdownload5.setEnabled(true);
        RLdownload6.setEnabled(true);

        RLdownload1.setBackgroundResource(R.drawable.button);
        RLdownload2.setBackgroundResource(R.drawable.button);
        RLdownload3.setBackgroundResource(R.drawable.button);
        RLdownload4.setBackgroundResource(R.drawable.button);
        RLdownload5.setBackgroundResource(R.drawable.button);
        RLdownload6.setBackgroundResource(R.drawable.button);

    }

    /**
     * Renders only the tapped image view into a JPEG in app-specific storage, exposes it through a
     * FileProvider URI and offers it to apps that accept ACTION_ATTACH_DATA. Unlike download and
     * share, it neither bumps rate nor makes the slot's text view visible.
     */
    private void setas() {
        File imageFile;
        try {
            // getPictureFile returns a fresh path; an IOException ends here with a toast, and
            // nothing is launched.
            imageFile = getPictureFile();
        } catch (IOException e) {
            Toast.makeText(FragmentOne.this,
                    "Photo file can't be created, please try again",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority, so this authority and the pictures directory
        // must stay in step with the provider's configuration.
        photoURI = FileProvider.getUriForFile(this,
                "com.drpu.lifeexperiencesquotes.provider",
                imageFile);

        // offer the image to apps that can use it (wallpaper, contact photo, ...)
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // An edit outside 1 to 6 leaves the bitmap null; the file is then opened and closed
        // without data.
        Bitmap toTransform = null;
        switch (edit) {
            case 1:
                toTransform = viewToBitmap(image1, image1.getWidth(), image1.getHeight());
                break;
            case 2:
                toTransform = viewToBitmap(image2, image2.getWidth(), image2.getHeight());
                break;
            case 3:
                toTransform = viewToBitmap(image3, image3.getWidth(), image3.getHeight());
                break;
            case 4:
                toTransform = viewToBitmap(image4, image4.getWidth(), image4.getHeight());
                break;
            case 5:
                toTransform = viewToBitmap(image5, image5.getWidth(), image5.getHeight());
                break;
            case 6:
                toTransform = viewToBitmap(image6, image6.getWidth(), image6.getHeight());
                break;
        }

        // Write errors are only logged; the chooser below is still launched with whatever the file
        // holds.
        try {
            //write / save the image to the file
            OutputStream os = this.getContentResolver().openOutputStream(photoURI);
            if (toTransform != null)
                toTransform.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //let the receiving app read the URI
        intent.setDataAndType(photoURI, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //open the target in a new document
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("mimeType", "image/jpeg");
        // The chooser lists every app able to take the attached image.
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    /**
     * Saves the tapped slot's layout as a JPEG in the shared Pictures/My Pics folder. Order
     * matters: rate is bumped, the slot's text view is shown before capture, the helper opens the
     * stream, the layout is rendered and compressed, the slot is greyed out, the dialog appears,
     * and only then is the stream flushed and closed. For example, with rate 2 a save makes it 3,
     * and cancelling the dialog then opens the rating dialog.
     */
    private void download() {
        // Counts this save towards the rating prompt before anything can fail.
        rate_sharedpref();

        if (edit == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (edit == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (edit == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (edit == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (edit == 5) {
            WaterMark5.setVisibility(View.VISIBLE);
        } else if (edit == 6) {
            WaterMark6.setVisibility(View.VISIBLE);
        }

        /* Android 10 ( Q ) and above save through MediaStore, older versions write the file directly */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }

        // Any failure from here on, including a null stream, lands in the catch block, which hides
        // the text views, enables the buttons again and shows a toast.
        try {
            Bitmap toTransform = null;
            switch (edit) {
                case 1:
                    toTransform = viewToBitmap(ll1, ll1.getWidth(), ll1.getHeight());
                    // Greying out the slot stops a second save of the same image until the page
                    // changes or a save fails.
                    RLdownload1.setBackgroundResource(R.drawable.gray_button);
                    RLdownload1.setEnabled(false);
                    break;
                case 2:
                    toTransform = viewToBitmap(ll2, ll2.getWidth(), ll2.getHeight());
                    RLdownload2.setBackgroundResource(R.drawable.gray_button);
                    RLdownload2.setEnabled(false);
                    break;
                case 3:
                    toTransform = viewToBitmap(ll3, ll3.getWidth(), ll3.getHeight());
                    RLdownload3.setBackgroundResource(R.drawable.gray_button);
                    RLdownload3.setEnabled(false);
                    break;
                case 4:
                    toTransform = viewToBitmap(ll4, ll4.getWidth(), ll4.getHeight());
                    RLdownload4.setBackgroundResource(R.drawable.gray_button);
                    RLdownload4.setEnabled(false);
                    break;
                case 5:
                    toTransform = viewToBitmap(ll5, ll5.getWidth(), ll5.getHeight());
                    RLdownload5.setBackgroundResource(R.drawable.gray_button);
                    RLdownload5.setEnabled(false);
                    break;
                case 6:
                    toTransform = viewToBitmap(ll6, ll6.getWidth(), ll6.getHeight());
                    RLdownload6.setBackgroundResource(R.drawable.gray_button);
                    RLdownload6.setEnabled(false);
                    break;
            }
            // JPEG at quality 100 into whichever stream the version-specific helper opened.
            if (toTransform != null)
                toTransform.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // The layout is set after show(), once the dialog has been created, so the custom
            // download layout replaces the default alert content and its buttons can be found.
            final AlertDialog alertbox = new AlertDialog.Builder(this).create();
            alertbox.show();
            alertbox.setContentView(R.layout.download);
            alertbox.setCancelable(false);

            Button btnok = alertbox.findViewById(R.id.OkButton);
            Button btncncl = alertbox.findViewById(R.id.CancelButton);

            // OK shares the same slot: share bumps rate again and keeps the text view visible
            // until the share chooser returns to onActivityResult.
            btnok.setOnClickListener((View v2) -> {
                share();
                alertbox.dismiss();
            });
            // Cancel hides every slot's text view, not only the tapped one, and asks for a rating
            // when this save brought rate to 3.
            btncncl.setOnClickListener((View v2) -> {
                WaterMark.setVisibility(View.INVISIBLE);
                WaterMark2.setVisibility(View.INVISIBLE);
                WaterMark3.setVisibility(View.INVISIBLE);
                WaterMark4.setVisibility(View.INVISIBLE);
                WaterMark5.setVisibility(View.INVISIBLE);
                WaterMark6.setVisibility(View.INVISIBLE);
                alertbox.dismiss();
                if (rate == 3) {
                    ratingApp();
                }
            });
            // The dialog does not block, so the stream is completed right after the dialog
            // appears.
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scan request is sent only after the file is closed, so the scanner sees complete
            // data.
            if (mediaScanIntent != null)
                this.sendBroadcast(mediaScanIntent);

        } catch (Exception e) {
            // Undoes the visible changes of this attempt, so the slot can be tried again.
            e.printStackTrace();
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            WaterMark6.setVisibility(View.INVISIBLE);
            enable();
            Toast.makeText(FragmentOne.this,
                    "Image can't be saved, please try again",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inserts a new image row under Pictures/My Pics/ in the shared media collection and opens its
     * stream; on Android 10 and later this needs no storage permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void download_Q() {
        downloadNo = 2;
        String WALLPAPER_PATH =
                Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, WALLPAPER_PATH);

        // insert returns the content URI of the new row, which the content resolver then opens for
        // writing.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fileOutputStream = getContentResolver().openOutputStream(uri);
        } catch (FileNotFoundException e) {
            // A failed open leaves fileOutputStream null, which download turns into its error
            // branch.
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Writes into Pictures/My Pics/ in public external storage; this path runs below Android 10,
     * after the write permission has been granted.
     */
    public void download_others() {
        downloadNo = 2;
        String imagesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/My Pics/").toString();

        File file = new File(imagesDir);
        // The result of mkdirs is not checked; if the folder can't be made, opening the file fails
        // and the stream stays null.
        file.mkdirs();
        // Picks a random name from Image-0.jpg to Image-9999.jpg and draws again while that name
        // is already on disk, so earlier saves are not overwritten; for example, if Image-42.jpg
        // exists, a new number is drawn.
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File image = new File(imagesDir, fileName);
        while (image.exists()) {
            image = new File(imagesDir, "Image-" + new Random().nextInt(10000) + ".jpg");
        }

        try {
            fileOutputStream = new FileOutputStream(image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }

        // Built here but sent by download only after the stream is closed.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(image);
        mediaScanIntent.setData(contentUri);
    }

    /**
     * Renders the tapped slot's layout to a PNG, always at the same path in app-specific storage,
     * and sends it through a chooser started for result 10, so onActivityResult can hide the text
     * view afterwards. Like download it bumps rate, so saves and shares together advance the
     * rating counter.
     */
    public void share() {
        Uri fileURI = null;
        rate_sharedpref();

        if (edit == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (edit == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (edit == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (edit == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (edit == 5) {
            WaterMark5.setVisibility(View.VISIBLE);
        } else if (edit == 6) {
            WaterMark6.setVisibility(View.VISIBLE);
        }

        Bitmap toTransform = null;
        switch (edit) {
            case 1:
                toTransform = viewToBitmap(ll1, ll1.getWidth(), ll1.getHeight());
                break;
            case 2:
                toTransform = viewToBitmap(ll2, ll2.getWidth(), ll2.getHeight());
                break;
            case 3:
                toTransform = viewToBitmap(ll3, ll3.getWidth(), ll3.getHeight());
                break;
            case 4:
                toTransform = viewToBitmap(ll4, ll4.getWidth(), ll4.getHeight());
                break;
            case 5:
                toTransform = viewToBitmap(ll5, ll5.getWidth(), ll5.getHeight());
                break;
            case 6:
                toTransform = viewToBitmap(ll6, ll6.getWidth(), ll6.getHeight());
                break;
        }

        // getExternalFilesDir is app-specific storage, which needs no storage permission from
        // Android 4.4 onwards; the fixed file name means each share replaces the previous image.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        file.mkdirs();
        File newFile = new File(file, "Image_123" + ".png");

        // Write errors are only logged; the URI is still built and the chooser launched with
        // whatever the file then holds.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);
            if (toTransform != null)
                toTransform.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".provider", so it must match a FileProvider
        // declared under that name.
        fileURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);

        final Intent i = new Intent(Intent.ACTION_SEND);
        // The new-task flag and the read grant let the receiving app open the content URI without
        // any storage permission of its own.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.putExtra(Intent.EXTRA_STREAM, fileURI);
        i.setType("image/png");
        // Request code 10 is what onActivityResult matches to hide the text views and possibly
        // show the rating dialog.
        startActivityForResult(Intent.createChooser(i, "Share with"), 10);
    }

    //Convert VIEW to BitMap
    private static Bitmap viewToBitmap(View view, int width, int height) {
        // Draws the view at the canvas origin into a new ARGB_8888 bitmap of the given size, 4
        // bytes per pixel, so a 1080 by 1080 slot takes 4,665,600 bytes. createBitmap throws
        // IllegalArgumentException for a zero width or height, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private File getPictureFile() throws IOException {
        // Name prefix is "image", a 14-digit timestamp and "_"; createTempFile appends its own
        // random digits and ".jpg", keeping names distinct even within one second.
        String imageName = "image"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_";
        File pictureDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // The app-specific pictures folder is created on first use.
        if (!pictureDirectory.exists()) {
            pictureDirectory.mkdirs();
        }

        // createTempFile creates the file and it is then deleted, so the returned File names a
        // free path; setas's openOutputStream through FileProvider creates it again when writing.
        File image = File.createTempFile(imageName, ".jpg", pictureDirectory);

        if (image.exists())
            image.delete();

        pictureFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Shares a plain-text message with the store link through a chooser; no file or permission is
     * involved.
     */
    public void shareapp() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        String sub = "Life & Experiences Quotes";
        i.putExtra(Intent.EXTRA_SUBJECT, sub);
        String shareMessage = "Hey! Install this App for Amazing Life & Experiences Quotes Images \n\n " + "https://play.google.com/store/apps/details?id=com.drpu.lifeexperiencesquotes";
        i.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(i, "Share link!"));
    }

    /**
     * Maps the page index to drawables: page n shows a_(6n+1) to a_(6n+6), so count 5 shows a_31
     * to a_36. Page 22 shows a_133 to a_135 and then repeats a_119, a_123 and a_111; a count
     * outside 0 to 22 leaves the images as they were.
     */
    public void showPage() {
        Scroll.fullScroll(View.FOCUS_UP);

        if (count == 0) {
            image1.setImageResource(R.drawable.a_1);
            image2.setImageResource(R.drawable.a_2);
            image3.setImageResource(R.drawable.a_3);
            image4.setImageResource(R.drawable.a_4);
            image5.setImageResource(R.drawable.a_5);
            image6.setImageResource(R.drawable.a_6);
        } else if (count == 1) {
            image1.setImageResource(R.drawable.a_7);
            image2.setImageResource(R.drawable.a_8);
            image3.setImageResource(R.drawable.a_9);
            image4.setImageResource(R.drawable.a_10);
            image5.setImageResource(R.drawable.a_11);
            image6.setImageResource(R.drawable.a_12);
        } else if (count == 2) {
            image1.setImageResource(R.drawable.a_13);
            image2.setImageResource(R.drawable.a_14);
            image3.setImageResource(R.drawable.a_15);
            image4.setImageResource(R.drawable.a_16);
            image5.setImageResource(R.drawable.a_17);
            image6.setImageResource(R.drawable.a_18);
        } else if (count == 3) {
            image1.setImageResource(R.drawable.a_19);
            image2.setImageResource(R.drawable.a_20);
            image3.setImageResource(R.drawable.a_21);
            image4.setImageResource(R.drawable.a_22);
            image5.setImageResource(R.drawable.a_23);
            image6.setImageResource(R.drawable.a_24);
        } else if (count == 4) {
            image1.setImageResource(R.drawable.a_25);
            image2.setImageResource(R.drawable.a_26);
            image3.setImageResource(R.drawable.a_27);
            image4.setImageResource(R.drawable.a_28);
            image5.setImageResource(R.drawable.a_29);
            image6.setImageResource(R.drawable.a_30);
        } else if (count == 5) {
            image1.setImageResource(R.drawable.a_31);
            image2.setImageResource(R.drawable.a_32);
            image3.setImageResource(R.drawable.a_33);
            image4.setImageResource(R.drawable.a_34);
            image5.setImageResource(R.drawable.a_35);
            image6.setImageResource(R.drawable.a_36);
        } else if (count == 6) {
            image1.setImageResource(R.drawable.a_37);
            image2.setImageResource(R.drawable.a_38);
            image3.setImageResource(R.drawable.a_39);
            image4.setImageResource(R.drawable.a_40);
            image5.setImageResource(R.drawable.a_41);
            image6.setImageResource(R.drawable.a_42);
        } else if (count == 7) {
            image1.setImageResource(R.drawable.a_43);
            image2.setImageResource(R.drawable.a_44);
            image3.setImageResource(R.drawable.a_45);
            image4.setImageResource(R.drawable.a_46);
            image5.setImageResource(R.drawable.a_47);
            image6.setImageResource(R.drawable.a_48);
        } else if (count == 8) {
            image1.setImageResource(R.drawable.a_49);
            image2.setImageResource(R.drawable.a_50);
            image3.setImageResource(R.drawable.a_51);
            image4.setImageResource(R.drawable.a_52);
            image5.setImageResource(R.drawable.a_53);
            image6.setImageResource(R.drawable.a_54);
        } else if (count == 9) {
            image1.setImageResource(R.drawable.a_55);
            image2.setImageResource(R.drawable.a_56);
            image3.setImageResource(R.drawable.a_57);
            image4.setImageResource(R.drawable.a_58);
            image5.setImageResource(R.drawable.a_59);
            image6.setImageResource(R.drawable.a_60);
        } else if (count == 10) {
            image1.setImageResource(R.drawable.a_61);
            image2.setImageResource(R.drawable.a_62);
            image3.setImageResource(R.drawable.a_63);
            image4.setImageResource(R.drawable.a_64);
            image5.setImageResource(R.drawable.a_65);
            image6.setImageResource(R.drawable.a_66);
        } else if (count == 11) {
            image1.setImageResource(R.drawable.a_67);
            image2.setImageResource(R.drawable.a_68);
            image3.setImageResource(R.drawable.a_69);
            image4.setImageResource(R.drawable.a_70);
            image5.setImageResource(R.drawable.a_71);
            image6.setImageResource(R.drawable.a_72);
        } else if (count == 12) {
            image1.setImageResource(R.drawable.a_73);
            image2.setImageResource(R.drawable.a_74);
            image3.setImageResource(R.drawable.a_75);
            image4.setImageResource(R.drawable.a_76);
            image5.setImageResource(R.drawable.a_77);
            image6.setImageResource(R.drawable.a_78);
        } else if (count == 13) {
            image1.setImageResource(R.drawable.a_79);
            image2.setImageResource(R.drawable.a_80);
            image3.setImageResource(R.drawable.a_81);
            image4.setImageResource(R.drawable.a_82);
            image5.setImageResource(R.drawable.a_83);
            image6.setImageResource(R.drawable.a_84);
        } else if (count == 14) {
            image1.setImageResource(R.drawable.a_85);
            image2.setImageResource(R.drawable.a_86);
            image3.setImageResource(R.drawable.a_87);
            image4.setImageResource(R.drawable.a_88);
            image5.setImageResource(R.drawable.a_89);
            image6.setImageResource(R.drawable.a_90);
        } else if (count == 15) {
            image1.setImageResource(R.drawable.a_91);
            image2.setImageResource(R.drawable.a_92);
            image3.setImageResource(R.drawable.a_93);
            image4.setImageResource(R.drawable.a_94);
            image5.setImageResource(R.drawable.a_95);
            image6.setImageResource(R.drawable.a_96);
        } else if (count == 16) {
            image1.setImageResource(R.drawable.a_97);
            image2.setImageResource(R.drawable.a_98);
            image3.setImageResource(R.drawable.a_99);
            image4.setImageResource(R.drawable.a_100);
            image5.setImageResource(R.drawable.a_101);
            image6.setImageResource(R.drawable.a_102);
        } else if (count == 17) {
            image1.setImageResource(R.drawable.a_103);
            image2.setImageResource(R.drawable.a_104);
            image3.setImageResource(R.drawable.a_105);
            image4.setImageResource(R.drawable.a_106);
            image5.setImageResource(R.drawable.a_107);
            image6.setImageResource(R.drawable.a_108);
        } else if (count == 18) {
            image1.setImageResource(R.drawable.a_109);
            image2.setImageResource(R.drawable.a_110);
            image3.setImageResource(R.drawable.a_111);
            image4.setImageResource(R.drawable.a_112);
            image5.setImageResource(R.drawable.a_113);
            image6.setImageResource(R.drawable.a_114);
        } else if (count == 19) {
            image1.setImageResource(R.drawable.a_115);
            image2.setImageResource(R.drawable.a_116);
            image3.setImageResource(R.drawable.a_117);
            image4.setImageResource(R.drawable.a_118);
            image5.setImageResource(R.drawable.a_119);
            image6.setImageResource(R.drawable.a_120);
        } else if (count == 20) {
            image1.setImageResource(R.drawable.a_121);
            image2.setImageResource(R.drawable.a_122);
            image3.setImageResource(R.drawable.a_123);
            image4.setImageResource(R.drawable.a_124);
            image5.setImageResource(R.drawable.a_125);
            image6.setImageResource(R.drawable.a_126);
        } else if (count == 21) {
            image1.setImageResource(R.drawable.a_127);
            image2.setImageResource(R.drawable.a_128);
            image3.setImageResource(R.drawable.a_129);
            image4.setImageResource(R.drawable.a_130);
            image5.setImageResource(R.drawable.a_131);
            image6.setImageResource(R.drawable.a_132);
        } else if (count == 22) {
            image1.setImageResource(R.drawable.a_133);
            image2.setImageResource(R.drawable.a_134);
            image3.setImageResource(R.drawable.a_135);
            image4.setImageResource(R.drawable.a_119);
            image5.setImageResource(R.drawable.a_123);
            image6.setImageResource(R.drawable.a_111);
        }
    }

    /**
     * Shows the custom rating dialog. It can't be dismissed by back or by touching outside, so one
     * of its controls must close it, and each control sets the persisted rating state that
     * onBackPressed later reads. Exceptions, such as a missing view in the layout, are only
     * logged.
     */
    public void ratingApp() {
        try {
            final AlertDialog alertbox = new AlertDialog.Builder(this).create();
            alertbox.show();
            alertbox.setContentView(R.layout.rateus);
            alertbox.setCancelable(false);

            Button btnrateAw = alertbox.findViewById(R.id.bawesome);
            Button btnrateR = alertbox.findViewById(R.id.breason);
            Button btnrateL = alertbox.findViewById(R.id.blater);
            LinearLayout star = alertbox.findViewById(R.id.StarLinear);

            // On the first rating (rate1 0) this starts the in-app review flow, which stores its
            // own state. After a completed review it marks the question settled with rate 4 and
            // opens the store page.
            star.setOnClickListener((View v2) -> {
                if (rate1 == 0) {
                    showRateApp();
                    alertbox.dismiss();
                } else {
                    alertbox.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_VIEW lets whichever app handles the store link show the page.
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // The "awesome" button behaves exactly like the star row above.
            btnrateAw.setOnClickListener((View v2) -> {
                if (rate1 == 0) {
                    showRateApp();
                    alertbox.dismiss();
                } else {
                    alertbox.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // Marks the rating question settled (rate 4) without opening any review or store page;
            // the next back press then shows an ad or goes to the welcome screen.
            btnrateR.setOnClickListener((View v2) -> {
                alertbox.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            // Resets the counter to 0, so three more saves or shares bring the dialog back.
            // Setting exitno to 2 lets the next back press leave without asking, until onStart
            // recomputes exitno.
            btnrateL.setOnClickListener((View v2) -> {
                alertbox.dismiss();
                rate = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                exitno = 2;
            });
        } catch (Exception e) {
            Log.e("A", "ERROR" + e);
        }
    }

    /**
     * super is never called, so back doesn't finish this activity and moves on to the welcome
     * screen instead. With rate 4 and ads still on, it shows the interstitial, whose dismissal
     * opens the welcome screen; with rate 4 and ads removed, or with exitno 2, it opens the
     * welcome screen directly; otherwise it asks for a rating. For example, rate 1 with exitno 0
     * shows the rating dialog.
     */
    @Override
    public void onBackPressed() {
        downloadNo = 0;
        if (rate == 4 || exitno == 2) {
            if (check && rate == 4) {
                showInterstitial();
            } else {
                Intent i = new Intent(FragmentOne.this, Welcome_screen.class);
                startActivity(i);
            }
        } else {
            ratingApp();
        }
    }

    /**
     * When an ad is available, navigation happens in the dismissal callback set up in loadAd, not
     * here.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise go straight to the welcome screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FragmentOne.this);
        } else {
            Intent i = new Intent(FragmentOne.this, Welcome_screen.class);
            startActivity(i);
        }
    }

    /**
     * Preloads one interstitial; it is called from showBanner only while ads are on and after the
     * ads SDK has started.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_full_screen),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Stored for showInterstitial; the callbacks below clear it, so a shown ad
                        // is not reused.
                        mInterstitialAd = ad;

                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // After the ad closes, the user continues to the welcome
                                        // screen, which is where back would have led without an
                                        // ad.
                                        Intent i = new Intent(FragmentOne.this, Welcome_screen.class);
                                        startActivity(i);
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    // A failed load leaves the field null, so showInterstitial falls back to
                    // opening the welcome screen directly.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("MainActivity", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Only the first result is checked, and it belongs to READ_EXTERNAL_STORAGE because that entry
     * comes first in PERMISSIONS_STORAGE. The request code set in onClick decides which action
     * resumes, using the slot already stored in edit.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                setas();
            }
            if (requestCode == 2) {
                download();
            }
            if (requestCode == 3) {
                share();
            }
        } else {
            // The settings dialog appears only when shouldShowRequestPermissionRationale returns
            // false; after a denial, this happens when the user has chosen not to be asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }

    /**
     * Explains the denied permission with an HTML message from resources. Its single button opens
     * the system details page of a hard-coded package, where the permission can be granted by
     * hand. The dialog is not cancellable, so that button is the only way to close it.
     */
    public void allow_permission() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.msg1))); // Write Message
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Allow Permission",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.drpu.lifeexperiencesquotes")));
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requested together by every permission request in onClick. The order matters because
     * onRequestPermissionsResult reads only the first result. INTERNET and BLUETOOTH are normal
     * permissions granted at install time.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.SEND_RESPOND_VIA_MESSAGE
    };

    /**
     * Connects the billing client asynchronously; once connected, it looks up the "stop.ads"
     * product and only then gives the stop-ads button a listener that starts the purchase.
     * Purchase results come back through onPurchasesUpdated because this activity is the listener,
     * and enablePendingPurchases must be called before build().
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(FragmentOne.this)
                .enablePendingPurchases()
                .setListener(FragmentOne.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // here we can request information about our available products
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Products are looked up only after a successful connection; for any other
                    // code, the button keeps its empty listener.
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Only one in-app product is requested, so the first entry in the response is that
                // product.
                skuList.add("stop.ads");

                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // Process the result.
                                    if (skuDetailsList != null) {
                                        // Replaces the empty listener set in onCreate, so the
                                        // button starts a purchase from now on.
                                        stopAdsImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    final BillingFlowParams billingFlowParams =
                                                            BillingFlowParams
                                                                    .newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();

                                                    // The purchase outcome arrives later in
                                                    // onPurchasesUpdated.
                                                    mBillingClient
                                                            .launchBillingFlow(FragmentOne.this, billingFlowParams)
                                                            .getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * On OK, every purchase in the PURCHASED state turns the ad flag off and persists it; the
     * welcome screen then opens and each purchase is consumed. ITEM_ALREADY_OWNED also turns ads
     * off, while any other code, such as a user cancel, changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (list != null)
                for (Purchase purchase : list) {
                    if (check && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                        editor.putBoolean("check", false);
                        editor.apply();
                        check = false;
                    }
                }

            // Opens the welcome screen on every OK result, even when the list is null.
            Intent i = new Intent(FragmentOne.this, Welcome_screen.class);
            startActivity(i);

            if (list != null)
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }

        }
    }

    /**
     * Consumes a completed purchase so the product can be bought again, which leaves the ad-free
     * state only in the "payment" preference. A pending purchase is left as is and doesn't turn
     * ads off.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // A successful consume also clears the flag, which covers the case where it
                    // was still true.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (check) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            check = false;
                        }
                    }
                }
            };

            // The consume result arrives asynchronously in the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Advances rate from 0 to 1, 1 to 2 and 2 to 3, persisting each step; at 3 or 4 it does
     * nothing, so the counter stops where the rating dialog is shown. apply writes in the
     * background and commit writes synchronously, but both persist the same value.
     */
    public void rate_sharedpref(){
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        } else if (rate == 2) {
            rate = 3;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads rate from preferences, keeping the in-memory value when none is stored, so a
        // value persisted while this screen was in the background is picked up.
        rate = pref.getInt("key", rate);
    }
    /**
     * Request code 10 comes from share. Whatever the result code, all text views are hidden, and
     * the rating dialog appears once rate has reached 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            WaterMark6.setVisibility(View.INVISIBLE);
            if (rate == 3) {
                ratingApp();
            }
        }
    }
    /**
     * Runs after onCreate and on every return to the screen, so its exitno decision replaces
     * onCreate's. Ads removed or no network gives exitno 2, letting back leave without a rating
     * prompt; rate1 is reloaded so the rating dialog knows whether a review flow already
     * completed.
     */
    @Override
    public void onStart() {
        super.onStart();
        pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
        rate1 = pref2.getInt("key1", 0);

        if (check && isNetworkConnected()) {
            exitno = 0;
        } else {
            exitno = 2;
        }
    }
    /**
     * Counts the device as online whenever some active network exists, without checking that it
     * reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call, which sees false, goes on,
        // and later consent callbacks return at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        // The banner and the interstitial preload start only while ads are on.
        if (check) {
            showBanner();
        }
    }

    /**
     * The banner stays hidden until its listener reports a load, so a failed request leaves no
     * empty space. It then hands the placeholders to AdMethod.ShowAds and preloads the exit
     * interstitial.
     */
    private void showBanner() {
        if (check) {
            mAdView = findViewById(R.id.adView2);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            AdMethod.ShowAds(this, frameLayout, linearAds3);
            loadAd();
        }
    }

    /**
     * Requests Play in-app review info and launches the flow. Completing the flow doesn't tell
     * whether a review was written, so rate1 3 only records that the flow ran. Either way rate
     * becomes 2, so the next save or share brings it to 3 and the rating dialog returns, now
     * opening the store page when rate1 is 3.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(FragmentOne.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                // The launch completes asynchronously, and the state below is saved in its
                // completion listener.
                Task<Void> flow = manager.launchReviewFlow(FragmentOne.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    if (task2.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    // Lets the next back press leave without showing the rating dialog again.
                    exitno = 2;

                    pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref2.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();

                    rate = 2;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                });

            } else {
                // The review flow could not be requested.
                rate1 = 0;

                // A failed request records rate1 0, so the next rating attempt tries the review
                // flow again; exitno is left unchanged here.
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putInt("key1", rate1);
                editor.apply();

                rate = 2;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });
    }
}
