package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.example.pddlaptophp.lifeexperiencesquotes.R;

/**
 * Last contact step: shows what the earlier screens saved and sends it by mail to the contact
 * address.
 */
public class SendAllDetails extends Activity {

    TextView detailsText;
    String subject,details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_all_details);

        detailsText=findViewById(R.id.DetailsText);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());
        // subject and details are set in onStart, which runs before any tap can reach this
        // listener.
        findViewById(R.id.SendButton).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_mail)});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, details);
            startActivity(Intent.createChooser(intent, "Send mail"));
        });
    }

    /**
     * Reads the saved choices on every start, since the user can go back and change them.
     */
    @Override
    protected void onStart() {
        // Choosekey must be 1 to 3, and the chosen branch's key at least 1, or the array lookups
        // below go out of range.
        int chooseNo = getSharedPreferences("Choose",MODE_PRIVATE).getInt("Choosekey", 0);
        int businessIntentNo = getSharedPreferences("Business",MODE_PRIVATE).getInt("Businesskey", 0);
        int intentNo = getSharedPreferences("Support",MODE_PRIVATE).getInt("Supportkey",0);
        SharedPreferences getIssueStringPref = getSharedPreferences("SHARED_PREFS1",MODE_PRIVATE);

        // 1 = business, 2 = support, 3 = feedback; the first two also name their type.
        subject = getResources().getStringArray(R.array.enquiry_types)[chooseNo-1];
        // For example, Choosekey 2 with Supportkey 2 gives the subject "Support Enquiry: Payment
        // Issue".
        if (chooseNo==1) {
            subject += ": " + getResources().getStringArray(R.array.business_types)[businessIntentNo-1];
        }
        else if (chooseNo==2) {
            subject += ": " + getResources().getStringArray(R.array.support_types)[intentNo-1];
        }
        details = "Enquiry: " + subject + "\nMessage: " + getIssueStringPref.getString("IssueTextKEY","");
        // Support types 2 and 4 concern a purchase, so Enquiry_message asked for the order ID.
        if (chooseNo==2 && (intentNo==2 || intentNo==4)) {
            details += "\nOrder ID: " + getIssueStringPref.getString("OrderTextKEY","");
        }
        detailsText.setText(details);
        super.onStart();
    }
}
