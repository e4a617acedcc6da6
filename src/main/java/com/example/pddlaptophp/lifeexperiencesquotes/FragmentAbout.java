/*
 * Wires the about screen's two buttons: one leaves it as the system Back key would, and the other
 * starts the contact menu on top of it.
 */
package com.example.pddlaptophp.lifeexperiencesquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.pddlaptophp.lifeexperiencesquotes.contactus.Choose_Bussiness_support;

/**
 * About screen: the app's name and the way into contact us.
 */
public class FragmentAbout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_about);

        // onBackPressed finishes this activity and returns to the screen that opened it.
        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());
        // This screen stays on the back stack, so leaving the contact menu comes back here.
        findViewById(R.id.ContactUs).setOnClickListener(view ->
                startActivity(new Intent(FragmentAbout.this, Choose_Bussiness_support.class)));
    }
}
