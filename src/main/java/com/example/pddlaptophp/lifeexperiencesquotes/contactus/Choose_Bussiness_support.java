/*
 * Top of the contact-us flow: each of three buttons stores a category under "Choosekey" in the
 * "Choose" preferences and opens the screen for it (1 Business_Enquiry, 2 Support_Enquiry, 3
 * FeedBack). The support and business numbers and the ad flag are also read into fields, both on
 * creation and again in onStart. When the "payment" flag "check" is true, AdMethod1 fills the ad
 * placeholder.
 */
package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.pddlaptophp.lifeexperiencesquotes.AdMethod1;
import com.example.pddlaptophp.lifeexperiencesquotes.R;

public class Choose_Bussiness_support extends Activity {

    Button businessRB,supportRB,feedbackRB;
    SharedPreferences chooseCategories,supportEnquiry,businessEnquiry;
    int chooseNo,intentNo,businessIntentNo;
    /**
     * Static, so all instances share one value: whichever onCreate or onStart ran last sets it.
     */
    static Boolean check;

    FrameLayout frameLayout;
    LinearLayout linearads3;
    SharedPreferences sharedPreferencesStopAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        businessRB=findViewById(R.id.BusinessRadioButton);
        supportRB=findViewById(R.id.SupportRadioButton);
        feedbackRB=findViewById(R.id.FeedBackRadioButton);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());

        chooseCategories =getSharedPreferences("Choose",MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        supportEnquiry =getSharedPreferences("Support",MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey",0);
        businessEnquiry = getSharedPreferences("Business",MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        // Support is stored as 2 even though it is wired first; the number follows the category,
        // not the button order.
        supportRB.setOnClickListener(view -> {
            chooseNo =2;
            chooseCategories=getSharedPreferences("Choose",MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            startActivity(new Intent(Choose_Bussiness_support.this, Support_Enquiry.class));
        });

        // Business is stored as 1.
        businessRB.setOnClickListener(view -> {
            chooseNo =1;
            chooseCategories=getSharedPreferences("Choose",MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            startActivity(new Intent(Choose_Bussiness_support.this, Business_Enquiry.class));
        });

        // Feedback is stored as 3 and opens FeedBack directly, with no category step in between.
        feedbackRB.setOnClickListener(view -> {
            chooseNo =3;
            chooseCategories=getSharedPreferences("Choose",MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            startActivity(new Intent(Choose_Bussiness_support.this, FeedBack.class));
        });
        // Checked only once, at creation, so a flag change made later is not reflected until the
        // activity is recreated.
        if (check) {
            linearads3 = findViewById(R.id.linearads3);
            linearads3.setVisibility(View.GONE);
            frameLayout = findViewById(R.id.fl_adplaceholder1);

            AdMethod1.ShowAds(Choose_Bussiness_support.this, frameLayout, linearads3);
        }
    }

    /**
     * Refreshes the fields each time the screen becomes visible again, e.g. after returning from
     * one of the three screens it opens.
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
