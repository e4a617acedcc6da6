/*
 * Titles the screen from the branch choices that the earlier contact screens saved in preferences.
 * On Next it checks the typed message and, if there is one, hands it on through a third
 * preferences file.
 */
package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pddlaptophp.lifeexperiencesquotes.R;

/**
 * Message step for feedback (Choosekey 3) and business enquiries (Businesskey 1 to 3); the message
 * is saved under "IssueTextKEY" for SendAllDetails.
 */
public class FeedBack extends Activity {

    TextView titleText;
    EditText feedBackET;
    /**
     * Each field holds a separate preferences file: "Choose", "Business" and "SHARED_PREFS1".
     */
    SharedPreferences chooseCategories,businessEnquiry,getIssueStringPref;
    int chooseNo,businessIntentNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        titleText=findViewById(R.id.TitleText);
        feedBackET=findViewById(R.id.FeedBackEditText);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());

        chooseCategories =getSharedPreferences("Choose",MODE_PRIVATE);
        // Both keys default to 0 when the earlier screens never wrote them.
        chooseNo = chooseCategories.getInt("Choosekey", 0);
        businessEnquiry = getSharedPreferences("Business",MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);

        // Choosekey 3 is feedback, titled by the third enquiry type; any other value is taken as a
        // business enquiry.
        if (chooseNo==3) {
            titleText.setText(getResources().getStringArray(R.array.enquiry_types)[2]);
        }
        else {
            // Businesskey is 1-based, so it must be 1 to 3 here. For example, key 2 (Reseller)
            // reads business_types[1].
            titleText.setText(getResources().getStringArray(R.array.business_types)[businessIntentNo-1]);
        }

        findViewById(R.id.NextButton).setOnClickListener(view -> {
            // Only an exactly empty text is refused; whitespace counts as a message.
            if (feedBackET.getText().toString().equals("")){
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Fill your Details");
                dialog.setMessage("Please enter your message");
                // A null listener makes OK just dismiss the dialog and keep the typed screen.
                dialog.setPositiveButton("OK", null);
                dialog.create().show();
            }
            else {
                getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                SharedPreferences.Editor editortextNo = getIssueStringPref.edit();
                editortextNo.putString("IssueTextKEY", feedBackET.getText().toString());
                // apply writes to disk later but updates the in-memory preferences at once, so
                // SendAllDetails, started next, already reads the new text.
                editortextNo.apply();
                // This screen stays under the next one, so Back returns to edit the message.
                startActivity(new Intent(FeedBack.this, SendAllDetails.class));
            }
        });
    }
}
