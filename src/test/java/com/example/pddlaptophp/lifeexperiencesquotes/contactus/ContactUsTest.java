/*
 * Robolectric tests that walk the contact flow from the gallery through About and Contact us. They
 * check the preference key each choice saves, that choosing one branch resets the other branch's
 * key, and that message screens refuse empty input. They also check that the order step appears
 * only for purchase types, and what SendAllDetails puts into the mail intent. Helpers tap a view
 * and follow the screen it starts, type into fields, and read refusal dialogs. Preferences persist
 * for the whole test, so later paths start with what earlier ones stored.
 */
package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pddlaptophp.lifeexperiencesquotes.FragmentAbout;
import com.example.pddlaptophp.lifeexperiencesquotes.R;
import com.example.pddlaptophp.lifeexperiencesquotes.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Clicks the view and opens the screen that the click starts. */
    private static <T extends Activity> T tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // The cast is unchecked, so a screen of the wrong class fails with a ClassCastException
        // only where the caller assigns it to a narrower type.
        return Screens.follow(activity);
    }

    private static Activity contactUs() throws Exception {
        // Opens a new gallery on every call, so each path begins at the contact menu.
        return tap(tap(Screens.gallery(), R.id.AboutUs), R.id.ContactUs);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Asserts that the click started nothing, then returns the message of the alert the screen
     * showed instead.
     */
    private static String refused(Activity activity, int next) {
        activity.findViewById(next).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    private static Intent mail(Activity sendAllDetails) {
        sendAllDetails.findViewById(R.id.SendButton).performClick();
        // The send button starts a chooser, and the mail intent is the one wrapped inside it.
        Intent mail = shadowOf(sendAllDetails).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{sendAllDetails.getString(R.string.contact_mail)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Returns the intent so the caller can check the subject and text that each branch built.
        return mail;
    }

    @Test
    public void aboutLeadsToContactUsWhoseChoicesStoreTheirKey() throws Exception {
        FragmentAbout about = tap(Screens.gallery(), R.id.AboutUs);
        Activity choose = tap(about, R.id.ContactUs);
        assertTrue(choose instanceof Choose_Bussiness_support);
        int[] buttons = {R.id.BusinessRadioButton, R.id.SupportRadioButton, R.id.FeedBackRadioButton};
        Class<?>[] screens = {Business_Enquiry.class, Support_Enquiry.class, FeedBack.class};
        // Each radio button opens its screen and stores its 1-based position under Choosekey:
        // business 1, support 2, feedback 3.
        for (int i = 0; i < 3; i++) {
            assertTrue(screens[i].isInstance(tap(choose, buttons[i])));
            assertEquals(i + 1, prefs("Choose").getInt("Choosekey", 0));
        }
        // the contact screens' ads
        assertEquals(View.VISIBLE, choose.findViewById(R.id.linearads3).getVisibility());

        // Back from the about screen finishes it.
        about.findViewById(R.id.BackHomeImg).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void businessAndSupportOptionsStoreTheirTypeAndResetTheOther() throws Exception {
        // Support type 2 is stored first to show that opening the business screen resets it. The
        // default of -1 proves 0 was stored rather than missing.
        prefs("Support").edit().putInt("Supportkey", 2).commit();
        Activity business = tap(contactUs(), R.id.BusinessRadioButton);
        assertEquals(0, prefs("Support").getInt("Supportkey", -1));
        int[] options = {R.id.AffiliatedLayout, R.id.ResellerLayout, R.id.OtherLayout};
        for (int i = 0; i < 3; i++) {
            // Each business option opens FeedBack and stores Businesskey 1 to 3.
            assertTrue(tap(business, options[i]) instanceof FeedBack);
            assertEquals(i + 1, prefs("Business").getInt("Businesskey", 0));
        }

        Activity support = tap(contactUs(), R.id.SupportRadioButton);
        // The reverse reset: the support screen sets Businesskey back to 0.
        assertEquals(0, prefs("Business").getInt("Businesskey", -1));
        options = new int[]{R.id.TechnicalLayout, R.id.PaymentLayout, R.id.OtherLayout, R.id.RefundLayout};
        for (int i = 0; i < 4; i++) {
            // Each support option opens Enquiry_message and stores Supportkey 1 to 4.
            assertTrue(tap(support, options[i]) instanceof Enquiry_message);
            assertEquals(i + 1, prefs("Support").getInt("Supportkey", 0));
        }
    }

    @Test
    public void enquiryMessageRefusesEmptyFieldsAndAsksForTheOrderOnlyForPurchases() throws Exception {
        Activity support = tap(contactUs(), R.id.SupportRadioButton);
        // Technical is type 1, not a purchase, so after the message it goes straight to
        // SendAllDetails.
        Activity message = tap(support, R.id.TechnicalLayout);
        assertEquals("Please enter your message", refused(message, R.id.IssuesNextLayout));
        type(message, R.id.ExtraTextEdit, "It closes");
        assertTrue(tap(message, R.id.IssuesNextLayout) instanceof SendAllDetails);
        assertEquals("It closes", prefs("SHARED_PREFS1").getString("IssueTextKEY", ""));

        message = tap(support, R.id.RefundLayout);
        type(message, R.id.ExtraTextEdit, "Refund please");
        message.findViewById(R.id.IssuesNextLayout).performClick();
        // Refund is type 4, so Next shows the order step instead of leaving.
        assertEquals(View.VISIBLE, message.findViewById(R.id.OrderLayout).getVisibility());
        message.onBackPressed();
        // Back from the order step returns to the message step within the same activity instead of
        // finishing it.
        assertEquals(View.VISIBLE, message.findViewById(R.id.IssueLayout).getVisibility());
        message.findViewById(R.id.IssuesNextLayout).performClick();

        message.findViewById(R.id.YesRB).performClick();
        // With Yes, the order field must be filled in.
        assertEquals("Please enter your Order ID", refused(message, R.id.OrderNextLayout));
        message.findViewById(R.id.NoRB).performClick();
        assertTrue(tap(message, R.id.OrderNextLayout) instanceof SendAllDetails);
        // With No, a fixed sentence is stored as the order text in place of an ID.
        assertEquals("No, I have not purchased yet.", prefs("SHARED_PREFS1").getString("OrderTextKEY", ""));
    }

    @Test
    public void feedBackRefusesAnEmptyMessageAndSavesIt() throws Exception {
        Activity feedBack = tap(contactUs(), R.id.FeedBackRadioButton);
        // The title is the third enquiry type, the one the feedback branch uses.
        assertEquals("Feedback", ((TextView) feedBack.findViewById(R.id.TitleText)).getText().toString());
        assertEquals("Please enter your message", refused(feedBack, R.id.NextButton));
        type(feedBack, R.id.FeedBackEditText, "Lovely quotes");
        assertTrue(tap(feedBack, R.id.NextButton) instanceof SendAllDetails);
        assertEquals("Lovely quotes", prefs("SHARED_PREFS1").getString("IssueTextKEY", ""));
    }

    @Test
    public void sendAllDetailsMailsWhatEachBranchSaved() throws Exception {
        // ResellerLayout stores Businesskey 2, so SendAllDetails joins enquiry type "Business
        // Enquiry", ": " and business_types[1] into "Business Enquiry: Reseller".
        Activity feedBack = tap(tap(contactUs(), R.id.BusinessRadioButton), R.id.ResellerLayout);
        type(feedBack, R.id.FeedBackEditText, "Bulk offer");
        Intent mail = mail(tap(feedBack, R.id.NextButton));
        assertEquals("Business Enquiry: Reseller", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Bulk offer"));

        // Payment is support type 2, a purchase type, so the order step appears and "Order ID:
        // GPA.1234" is added after the message.
        Activity message = tap(tap(contactUs(), R.id.SupportRadioButton), R.id.PaymentLayout);
        type(message, R.id.ExtraTextEdit, "Charged twice");
        message.findViewById(R.id.IssuesNextLayout).performClick();
        message.findViewById(R.id.YesRB).performClick();
        type(message, R.id.OrderExtraTextEdit, "GPA.1234");
        mail = mail(tap(message, R.id.OrderNextLayout));
        assertEquals("Support Enquiry: Payment Issue", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Charged twice"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order ID: GPA.1234"));

        feedBack = tap(contactUs(), R.id.FeedBackRadioButton);
        type(feedBack, R.id.FeedBackEditText, "Lovely quotes");
        mail = mail(tap(feedBack, R.id.NextButton));
        // Feedback names no branch type, so the subject is the enquiry type alone and the text has
        // no order line.
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Lovely quotes"));
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order ID"));
    }
}
