package com.example.pddlaptophp.lifeexperiencesquotes.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.example.pddlaptophp.lifeexperiencesquotes.R;

/**
 * Support enquiry menu; each option saves its type under "Supportkey" and opens Enquiry_message,
 * which asks for an order ID for the purchase types 2 and 4.
 */
public class Support_Enquiry extends Activity {

    LinearLayout technicalLayout,paymentLayout,otherLayout,refundLayout;
    SharedPreferences supportEnquiry,businessEnquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_enquiry);

        technicalLayout=findViewById(R.id.TechnicalLayout);
        paymentLayout=findViewById(R.id.PaymentLayout);
        otherLayout=findViewById(R.id.OtherLayout);
        refundLayout=findViewById(R.id.RefundLayout);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());

        // A business choice left over from an earlier visit is reset to 0 so that the screens after
        // this one do not treat this as a business enquiry.
        businessEnquiry = getSharedPreferences("Business",MODE_PRIVATE);
        if (businessEnquiry.getInt("Businesskey", 0)!=0) {
            businessEnquiry.edit().putInt("Businesskey", 0).apply();
        }

        // 1 = technical, 2 = payment, 3 = other, 4 = refund.
        technicalLayout.setOnClickListener(view -> choose(1));
        paymentLayout.setOnClickListener(view -> choose(2));
        otherLayout.setOnClickListener(view -> choose(3));
        refundLayout.setOnClickListener(view -> choose(4));
    }

    /**
     * The type is saved before Enquiry_message starts. apply updates the in-memory values at once,
     * so that screen reads the new type. Going back and picking again overwrites it.
     */
    private void choose(int supportNo) {
        // Business_Enquiry resets this key to 0 the same way, as ContactUsTest checks.
        supportEnquiry=getSharedPreferences("Support",MODE_PRIVATE);
        SharedPreferences.Editor editorSupport = supportEnquiry.edit();
        editorSupport.putInt("Supportkey", supportNo);
        editorSupport.apply();
        startActivity(new Intent(Support_Enquiry.this, Enquiry_message.class));
    }
}
