package com.example.pddlaptophp.lifeexperiencesquotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launch screen: gathers ad consent, optionally shows an app open ad after a three second
 * countdown, and offers start and exit buttons.
 */
public class Welcome_screen extends Activity {
    ImageView start,stop;
    TextView tv;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;
    boolean deny=false;
    boolean check;
    Application application;
    CountDownTimer countDownTimer;
    long secondsRemaining;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Ads are on unless the "payment" preference stores false under "check"; the default true
        // means a fresh install shows ads.
        check = sharedPreferencesStopAd.getBoolean("check", true);

         googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback runs once consent gathering ends, whether or not it failed, so the ad steps
        // below depend only on what the consent manager now reports.
        googleMobileAdsConsentManager.gatherConsent(
                Welcome_screen.this,
                consentError -> {
                    if (consentError != null) {
                        Log.w("", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }

                    // The SDK is started only when consent allows ad requests; a consent error
                    // alone does not block this.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        invalidateOptionsMenu();
                    }
                });

        start=findViewById(R.id.start);
        stop=findViewById(R.id.stop);
        tv=findViewById(R.id.privacy);

        tv.setText(Html.fromHtml(getResources().getString(R.string.privacypolicy)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The pending countdown is cancelled first, and the flag keeps a consent callback that comes
        // later from starting one, so no onFinish can show an ad over the next screen.
        start.setOnClickListener(v -> {
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
            isMobileAdsInitializeCalled.set(true);
            startActivity(new Intent(Welcome_screen.this, FragmentOne.class));
        });

        stop.setOnClickListener(v -> ExitDialog());
    }
    @Override
    public void onBackPressed() {
        ExitDialog();
    }
    @Override
    protected void onDestroy() {
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Asks before leaving; "yes" closes this activity and every activity below it in the same
     * task, while "No" only closes the dialog.
     */
    private void ExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Welcome_screen.this);
        builder.setMessage("You really want to Exit?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finishAffinity();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * May run once per consent callback; the flag below keeps the load and the timer to a single
     * run per activity instance, and to none once Start was tapped.
     */
    private void initializeMobileAdsSdk() {
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(this, initializationStatus -> {});
                })
                .start();
        
        // Users with ads turned off get only the background initialize, with no ad load and no
        // timer.
        if (check) {


            // getAndSet returns the old value, so only the first caller gets past this check.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return;
            }
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this);



            // Load an ad.
            application=getApplication();
            ((OpenAdsActivity)application).loadAd(this);
            // The timer gives the ad load time before showAdIfAvailable is called; the application
            // object must be an OpenAdsActivity or the casts throw.
            createTimer();
        }
    }
    private void createTimer() {

        // Three seconds in total with a tick every second; the ticks only log.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The millisUntilFinished is the time remaining in the countdown
                // We convert milliseconds to seconds
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                // Adding 1 turns the truncated value into a 3, 2, 1 count; for example 2400 ms
                // left becomes 2 + 1 = 3.
                Log.e("Abc", "Time:-" + secondsRemaining);
            }

            @Override
            public void onFinish() {
                // When the countdown finishes, show the app open ad if one is loaded
                application=getApplication();
                ((OpenAdsActivity)application).showAdIfAvailable(
                        Welcome_screen.this,
                        () -> {

                        });


            }
        };



        // Start the countdown timer
        countDownTimer.start();

    }
}
