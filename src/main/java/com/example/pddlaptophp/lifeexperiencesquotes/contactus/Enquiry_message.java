/*
 * Collects a support message in up to two steps on one layout, switching between them by
 * visibility. The issue text is stored under "IssueTextKEY" in "SHARED_PREFS1". When the stored
 * "Supportkey" is 2 or 4, an order step is shown next; otherwise SendAllDetails opens at once. The
 * order step stores a yes/no answer under "yesNokey" and the order text under "OrderTextKEY"
 * before opening SendAllDetails. backNo records which step is showing, so Back leaves the order
 * step for the issue step instead of closing the screen.
 */
package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.example.pddlaptophp.lifeexperiencesquotes.AdMethod;
import com.example.pddlaptophp.lifeexperiencesquotes.R;

public class Enquiry_message extends Activity {

    RelativeLayout back,back1,issueLayout,orderLayout,issuesEditTextLayout,orderEditLayout,issuesNextLayout,orderNextLayout;
    EditText issueET,orderET;
    SharedPreferences getIssueStringPref,supportEnquiry,yesPref;
    /**
     * noOrderId is the fixed text stored as the order ID when No is selected.
     */
    String getIssueString,noOrderId="No, I have not purchased yet.",getOrderIdString;
    RadioButton yesRB,noRB;
    /**
     * backNo is 0 on the issue step, 2 on the order step and 1 after Back left the order step;
     * only 2 changes what Back does. yesNo is 1 for Yes and 2 for No, and is overwritten by the
     * stored value, which defaults to 0.
     */
    int backNo=0,yesNo=1,intentNo;
    NestedScrollView nestedScrollView,nestedScrollVieworder;
    FrameLayout frameLayout;
    boolean check;
    LinearLayout linearads3;
    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_message);
        supportEnquiry = getSharedPreferences("Support",MODE_PRIVATE);
        // Read only here, so the issue step's branch uses the support type stored when the screen
        // was created.
        intentNo = supportEnquiry.getInt("Supportkey",0);
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());

        issueLayout=findViewById(R.id.IssueLayout);
        orderLayout=findViewById(R.id.OrderLayout);
        issuesNextLayout=findViewById(R.id.IssuesNextLayout);
        orderNextLayout=findViewById(R.id.OrderNextLayout);
        issueET=findViewById(R.id.ExtraTextEdit);
        orderET=findViewById(R.id.OrderExtraTextEdit);
        orderEditLayout=findViewById(R.id.OrderEditTextLayout);
        issuesEditTextLayout=findViewById(R.id.IssuesEditTextLayout);
        nestedScrollView=findViewById(R.id.NestedScroll);
        nestedScrollVieworder=findViewById(R.id.NestedScrollOrder);
        yesRB=findViewById(R.id.YesRB);
        noRB=findViewById(R.id.NoRB);
        back=findViewById(R.id.BackLayout);
        back1=findViewById(R.id.BackLayout1);

        getIssueStringPref=getSharedPreferences("SHARED_PREFS1",MODE_PRIVATE);
        // Both default to an empty string when nothing was stored yet.
        getIssueString =getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString =getIssueStringPref.getString("OrderTextKEY","");

        yesPref=getSharedPreferences("yesNo",MODE_PRIVATE);
        yesNo=yesPref.getInt("yesNokey",0);

        // A touch anywhere in the scroll area focuses the issue field and shows the keyboard.
        // Returning true consumes ACTION_DOWN, so the scroll view's own handling of that touch
        // does not run.
        nestedScrollView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                issueET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(issueET, InputMethodManager.SHOW_IMPLICIT);
                return true;
            }
            return false;
        });

        // The same touch-to-focus behaviour, for the order field.
        nestedScrollVieworder.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    orderET.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(orderET, InputMethodManager.SHOW_IMPLICIT);
                    return true;
                }
                return false;
            }
        });

        back.setOnClickListener(view -> onBackPressed());

        // Clears the order field and hides the keyboard before going back, so the order step
        // starts empty the next time it opens. With backNo at 2 this returns to the issue step.
        back1.setOnClickListener(v -> {
            orderET.setText("");
            orderET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(orderET.getWindowToken(), 0);
            onBackPressed();
        });

        issuesNextLayout.setOnClickListener(view -> {
            issueET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(issueET.getWindowToken(), 0);
            // Only an exactly empty string is refused; text made only of spaces passes and is
            // stored.
            boolean count=issueET.getText().toString().equals("");
            if (count){
                textDialog();
            }
            else {
                // Stored before branching, so SendAllDetails finds the issue text on either path.
                getIssueString = issueET.getText().toString();

                getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                SharedPreferences.Editor editortextNo = getIssueStringPref.edit();
                editortextNo.putString("IssueTextKEY", getIssueString);
                editortextNo.apply();

                // Support enquiries of type 2 and 4 also ask for an order ID
                if (intentNo==2 || intentNo==4){
                    issueLayout.setVisibility(View.GONE);
                    orderLayout.setVisibility(View.VISIBLE);
                    // With backNo 2, Back now returns to the issue step.
                    backNo=2;
                }
                else {
                    startActivity(new Intent(Enquiry_message.this, SendAllDetails.class));
                    // With backNo 0, Back from this screen finishes it.
                    backNo=0;
                }
            }
        });

        orderNextLayout.setOnClickListener(view -> {

            // An empty ID is refused unless No is selected, so an unanswered question is not sent
            // as No; with No a fixed text is stored in its place.
            boolean yescount=!noRB.isChecked() && orderET.getText().toString().equals("");
            // Example: with neither option checked and "123" typed, yescount is false; yesRB is
            // not checked, so yesNo becomes 2 and noOrderId is stored instead of "123".
            if (yescount){
                textDialog1();
            }
            else {
                if (yesRB.isChecked()){
                    yesNo=1;
                    getOrderIdString=orderET.getText().toString();
                }
                else {
                    yesNo=2;
                    getOrderIdString=noOrderId;
                }

                yesPref = getSharedPreferences("yesNo", MODE_PRIVATE);
                SharedPreferences.Editor editortextNo = yesPref.edit();
                editortextNo.putInt("yesNokey", yesNo);
                editortextNo.apply();

                // backNo stays 2, so after returning from SendAllDetails, Back goes to the issue
                // step first.
                backNo=2;

                getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                SharedPreferences.Editor editortextNo1 = getIssueStringPref.edit();
                editortextNo1.putString("OrderTextKEY", getOrderIdString);
                editortextNo1.apply();

                startActivity(new Intent(Enquiry_message.this, SendAllDetails.class));
            }
        });


        // Runs once, against the layout's initial checked state; after that, only the two click
        // listeners below toggle the field.
        if (yesRB.isChecked()){
            orderEditLayout.setVisibility(View.VISIBLE);
            issuesNextLayout.setVisibility(View.VISIBLE);
        }
        else {
            orderEditLayout.setVisibility(View.GONE);
        }

        // Selecting Yes shows the order field and selecting No hides it; neither click writes to
        // preferences until Next is pressed.
        yesRB.setOnClickListener(view -> {
            yesRB.setChecked(true);
            orderEditLayout.setVisibility(View.VISIBLE);
        });

        noRB.setOnClickListener(view -> {
            noRB.setChecked(true);
            orderEditLayout.setVisibility(View.GONE);
        });

        if (check) {
            linearads3 = findViewById(R.id.linearads3);
            linearads3.setVisibility(View.GONE);
            frameLayout = findViewById(R.id.fl_adplaceholder1);

            AdMethod.ShowAds(Enquiry_message.this, frameLayout, linearads3);
        }

    }

    /**
     * Shown when an ID is needed but the field is empty; OK only closes the dialog and leaves the
     * order step open.
     */
    private void textDialog1() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Fill your Details");
        dialog.setMessage("Please enter your Order ID");

        dialog.setPositiveButton("OK", (dialogInterface, i) -> issueET.getText());

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Shown for an empty message; OK only closes the dialog, and the issue step stays as it was.
     */
    private void textDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Fill your Details");
        dialog.setMessage("Please enter your message");

        dialog.setPositiveButton("OK", (dialogInterface, i) -> issueET.getText());

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * From the order step (backNo 2), Back swaps the layouts back and sets backNo to 1; in every
     * other state it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (backNo==2){
            backNo=1;
            issueLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
        }
        else {
            finish();
        }
    }


    /**
     * Refreshes the stored texts, the yes/no answer and the ad flag each time the screen becomes
     * visible. The edit fields themselves are not refilled from these values here.
     */
    @Override
    protected void onStart() {
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        getIssueStringPref =getSharedPreferences("SHARED_PREFS1",MODE_PRIVATE);
        getIssueString =getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString =getIssueStringPref.getString("OrderTextKEY","");
        yesPref =getSharedPreferences("yesNo",MODE_PRIVATE);
        yesNo=yesPref.getInt("yesNokey",0);
        super.onStart();
    }

}
