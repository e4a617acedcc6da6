/*
 * Offers three business enquiry categories; tapping one stores 1, 2 or 3 under "Businesskey" in
 * the "Business" preferences and then opens FeedBack. Creating the screen also resets "Supportkey"
 * in the "Support" preferences to 0, so a support choice stored earlier does not stay alongside
 * the business one. The "payment" flag "check" decides whether the ad placeholder is filled
 * through AdMethod.ShowAds, and onStart rereads all these preferences into the fields.
 */
package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.pddlaptophp.lifeexperiencesquotes.AdMethod;
import com.example.pddlaptophp.lifeexperiencesquotes.R;

public class Business_Enquiry extends Activity {

    LinearLayout affiliatedLayout,resellerLayout,otherLayout;
    SharedPreferences chooseCategories,supportEnquiry,businessEnquiry;
    int chooseNo,intentNo,businessIntentNo;
    FrameLayout frameLayout;
    LinearLayout linearads3;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Boxed Boolean that is unboxed at the if (check) test; it is always set from getBoolean
     * before that test, so it is not null there.
     */
    Boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_enquiry);

        affiliatedLayout =findViewById(R.id.AffiliatedLayout);
        resellerLayout=findViewById(R.id.ResellerLayout);
        otherLayout=findViewById(R.id.OtherLayout);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads are shown until "check" has been stored as false.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        chooseCategories =getSharedPreferences("Choose",MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry =getSharedPreferences("Support",MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);
        businessEnquiry = getSharedPreferences("Business",MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());

        // Only writes when a non-zero value is stored, e.g. a stored 2 becomes 0 and a stored 0 is
        // left untouched.
        if (intentNo!=0) {
            intentNo=0;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = supportEnquiry.edit();
            editor2.putInt("Supportkey", intentNo);
            editor2.apply();
        }

        // Affiliated maps to 1. apply() updates the in-memory preferences at once and writes to
        // disk later, so FeedBack opening next already sees the new value.
        affiliatedLayout.setOnClickListener(view -> {
            businessIntentNo =1;
            businessEnquiry=getSharedPreferences("Business",MODE_PRIVATE);
            SharedPreferences.Editor editorBusiness = businessEnquiry.edit();
            editorBusiness.putInt("Businesskey", businessIntentNo);
            editorBusiness.apply();
            startActivity(new Intent(Business_Enquiry.this, FeedBack.class));
        });

        // Reseller maps to 2, stored the same way before FeedBack opens.
        resellerLayout.setOnClickListener(view -> {
            businessIntentNo =2;
            businessEnquiry=getSharedPreferences("Business",MODE_PRIVATE);
            SharedPreferences.Editor editorBusiness = businessEnquiry.edit();
            editorBusiness.putInt("Businesskey", businessIntentNo);
            editorBusiness.apply();
            startActivity(new Intent(Business_Enquiry.this, FeedBack.class));
        });

        // Other maps to 3.
        otherLayout.setOnClickListener(view -> {
            businessIntentNo =3;
            businessEnquiry=getSharedPreferences("Business",MODE_PRIVATE);
            SharedPreferences.Editor editorBusiness = businessEnquiry.edit();
            editorBusiness.putInt("Businesskey", businessIntentNo);
            editorBusiness.apply();
            startActivity(new Intent(Business_Enquiry.this, FeedBack.class));
        });

        // The ad row is hidden before ShowAds runs, and both it and the placeholder are passed in.
        // This block runs only in onCreate, so a changed flag takes effect on the next creation.
        if (check) {
            linearads3 = findViewById(R.id.linearads3);
            linearads3.setVisibility(View.GONE);
            frameLayout = findViewById(R.id.fl_adplaceholder1);

            AdMethod.ShowAds(Business_Enquiry.this, frameLayout, linearads3);
        }
    }

    /**
     * Runs on every return to this screen, so the fields match any values FeedBack or another
     * screen stored meanwhile.
     */
    @Override
    protected void onStart() {
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        chooseCategories =getSharedPreferences("Choose",MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry =getSharedPreferences("Support",MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);
        businessEnquiry = getSharedPreferences("Business",MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        super.onStart();
    }
}
