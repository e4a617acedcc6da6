/*
 * Robolectric tests of the welcome screen and the application's app open ad. They check the
 * privacy link and that an ad is loaded at start, then shown after a three-second countdown and
 * replaced by the next. They also check that no ad loads once the payment preference says ads were
 * bought off, that Start cancels the countdown, and that Stop and Back ask before exiting. Each
 * test opens the screen through start().
 */
package com.example.pddlaptophp.lifeexperiencesquotes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    /**
     * Idling after setup runs the work posted during creation before the test reads any state.
     */
    private Welcome_screen start() {
        Welcome_screen activity = Robolectric.buildActivity(Welcome_screen.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void consentStartsAdsAndShowsTheAppOpenAdAfterTheCountdown() {
        Welcome_screen activity = start();
        Spanned privacy = (Spanned) ((TextView) activity.findViewById(R.id.privacy)).getText();
        URLSpan[] links = privacy.getSpans(0, privacy.length(), URLSpan.class);
        // The first link of the privacy text must point at a page for this app's package.
        assertTrue(links[0].getURL().contains("com.drpu.lifeexperiencesquotes"));

        OpenAdsActivity app = (OpenAdsActivity) activity.getApplication();
        // The application keeps the loaded ad in appOpenAd, and it is already set once start() has
        // idled.
        AppOpenAd loaded = app.appOpenAd;
        assertNotNull(loaded);
        // Moving the clock three seconds ends the countdown. Dismissing the ad clears the field
        // and calls loadAd, so a new ad object takes its place, which assertNotSame tells apart
        // from the first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // shown and dismissed, then the next one is loaded
        assertNotNull(app.appOpenAd);
        assertNotSame(loaded, app.appOpenAd);
    }

    @Test
    public void noAdIsLoadedOnceAdsAreBoughtOff() {
        // commit writes before the screen starts, so it reads "check" as false from the beginning.
        RuntimeEnvironment.getApplication().getSharedPreferences("payment", Context.MODE_PRIVATE)
                .edit().putBoolean("check", false).commit();
        Welcome_screen activity = start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Still null after the countdown means no ad was ever loaded.
        assertNull(((OpenAdsActivity) activity.getApplication()).appOpenAd);
    }

    @Test
    public void startOpensTheGalleryAndCancelsTheCountdown() {
        Welcome_screen activity = start();
        AppOpenAd loaded = ((OpenAdsActivity) activity.getApplication()).appOpenAd;
        activity.findViewById(R.id.start).performClick();
        assertEquals(FragmentOne.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A countdown still running would show the ad and replace it; assertSame proves it did
        // not.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(loaded, ((OpenAdsActivity) activity.getApplication()).appOpenAd);
    }

    @Test
    public void stopAndBackAskBeforeExiting() {
        Welcome_screen activity = start();
        activity.findViewById(R.id.stop).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You really want to Exit?", shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog, so the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Back brings up the same exit dialog, and its positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
