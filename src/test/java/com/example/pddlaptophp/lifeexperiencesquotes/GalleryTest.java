/*
 * Robolectric tests of the gallery screen, FragmentOne, as the welcome screen's Start opens it.
 * They cover page turning and its wrap-around, sharing, saving and set-as through the file
 * provider, and the rating dialog that follows repeated use. They also cover the permission and
 * Back paths, the ads, and the purchase that removes them. Each test builds its own gallery
 * through Screens.gallery. It reads results from Robolectric shadows: started intents, the latest
 * dialog, the resource ids that drawables came from, and the preferences the screen writes.
 */
package com.example.pddlaptophp.lifeexperiencesquotes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Compares pictures by the resource id that the shadow records for the drawable, not by
     * pixels.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls must follow the
     * order in which the screen starts activities.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * These are the same preference files the app writes, because the Robolectric application is
     * the app's own context.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Idling the main looper lets work that the click posts, such as dismissing one dialog and
     * showing the next, finish before the caller checks.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void nextAndPreviousTurnThePagesAndWrap() throws Exception {
        FragmentOne gallery = Screens.gallery();
        assertEquals(R.drawable.a_1, image(gallery, R.id.image1));
        gallery.findViewById(R.id.next1).performClick();
        assertEquals(R.drawable.a_7, image(gallery, R.id.image1));
        assertEquals(R.drawable.a_12, image(gallery, R.id.image6));
        gallery.findViewById(R.id.previous1).performClick();
        gallery.findViewById(R.id.previous1).performClick();
        assertEquals(R.drawable.a_133, image(gallery, R.id.image1));
        gallery.findViewById(R.id.next1).performClick();
        assertEquals(R.drawable.a_1, image(gallery, R.id.image1));
    }

    @Test
    public void shareSendsTheRenderedCardThroughTheProvider() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.share2).performClick();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.WaterMark2).getVisibility());
        File png = new File(gallery.getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images/Image_123.png");
        assertTrue(png.length() > 0);

        Intent send = chosen(gallery);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.drpu.lifeexperiencesquotes.provider", uri.getAuthority());

        gallery.onActivityResult(10, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.WaterMark2).getVisibility());
    }

    @Test
    public void downloadSavesGreysTheButtonAndAPageChangeEnablesIt() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.download3).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getUri());
        View button = gallery.findViewById(R.id.RLdownload3);
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.gray_button, shadowOf(button.getBackground()).getCreatedFromResId());

        // OK shares what was saved
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.OkButton);
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_SEND, chosen(gallery).getAction());

        // Any page change re-enables the button with its normal background.
        gallery.findViewById(R.id.next1).performClick();
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.button, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void setAsOffersTheImageThroughTheProvider() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.RLsetas4).performClick();
        Intent attach = chosen(gallery);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.drpu.lifeexperiencesquotes.provider", attach.getData().getAuthority());
    }

    @Test
    public void shareAppSendsTheStoreLink() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.shareapp1).performClick();
        Intent send = chosen(gallery);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.drpu.lifeexperiencesquotes"));
    }

    @Test
    public void theThirdShareOrDownloadAsksForARatingAndItsButtonsStoreTheAnswer() throws Exception {
        FragmentOne gallery = Screens.gallery();
        for (int i = 0; i < 2; i++) {
            gallery.findViewById(R.id.share1).performClick();
            gallery.onActivityResult(10, Activity.RESULT_OK, null);
            assertNull(ShadowDialog.getLatestDialog());
        }
        gallery.findViewById(R.id.download1).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.CancelButton);
        Dialog rating = ShadowDialog.getLatestDialog();
        click(rating, R.id.breason);
        assertEquals(4, prefs("My Pref").getInt("key", 0));

        // ratingApp is called directly to show the dialog again without repeating the shares.
        gallery.ratingApp();
        click(ShadowDialog.getLatestDialog(), R.id.blater);
        assertEquals(0, prefs("My Pref").getInt("key", -1));

        // first time: the in-app review, which fails where there is no Play Store
        gallery.ratingApp();
        click(ShadowDialog.getLatestDialog(), R.id.bawesome);
        assertEquals(2, prefs("My Pref").getInt("key", 0));

        // after that: the store page
        gallery.rate1 = 3;
        gallery.ratingApp();
        click(ShadowDialog.getLatestDialog(), R.id.StarLinear);
        Intent store = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(gallery.applink, store.getDataString());
        assertEquals(4, prefs("My Pref").getInt("key", 0));
    }

    @Test
    public void aRefusedPermissionShowsTheAllowPermissionDialog() throws Exception {
        // The result carries request code 2 with the storage permissions denied; the alert must
        // send the user to Settings.
        FragmentOne gallery = Screens.gallery();
        gallery.onRequestPermissionsResult(2, FragmentOne.PERMISSIONS_STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Settings"));
    }

    @Test
    public void backAsksForARatingThenShowsTheInterstitialOrGoesHome() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bawesome));
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // rated: the interstitial, whose dismissal opens the welcome screen
        click(ShadowDialog.getLatestDialog(), R.id.breason);
        // Once rated, Back shows the loaded interstitial; after idling it is cleared and the
        // welcome screen has been started.
        assertNotNull(gallery.mInterstitialAd);
        gallery.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(gallery.mInterstitialAd);
        assertEquals(Welcome_screen.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // "later" with no ad: straight home
        gallery.ratingApp();
        // With the interstitial already used, Back after "later" goes straight to the welcome
        // screen.
        click(ShadowDialog.getLatestDialog(), R.id.blater);
        gallery.onBackPressed();
        assertEquals(Welcome_screen.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsFillTheBannerAndThePlaceholder() throws Exception {
        FragmentOne gallery = Screens.gallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.adView2).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.linearads3).getVisibility());
        assertTrue(((FrameLayout) gallery.findViewById(R.id.fl_adplaceholder1)).getChildAt(0) instanceof AdView);
        assertNotNull(gallery.mInterstitialAd);
    }

    @Test
    public void stopAdsStaysUnpaidWithoutAStoreAndAPurchaseTurnsAdsOff() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.StopAds).performClick();
        assertTrue(prefs("payment").getBoolean("check", true));

        Purchase purchase = new Purchase("{\"productId\":\"stop.ads\",\"purchaseToken\":\"token\","
                + "\"purchaseState\":0}", "");
        gallery.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        assertFalse(prefs("payment").getBoolean("check", true));

        // the gallery opened again shows no ads
        Welcome_screen welcome = Screens.follow(gallery);
        welcome.findViewById(R.id.start).performClick();
        gallery = Screens.follow(welcome);
        assertEquals(View.GONE, gallery.findViewById(R.id.adView2).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.linearads3).getVisibility());
    }

    @Test
    public void aboutOpensTheAboutScreen() throws Exception {
        FragmentOne gallery = Screens.gallery();
        gallery.findViewById(R.id.AboutUs).performClick();
        assertEquals(FragmentAbout.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
