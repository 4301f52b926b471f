/*
 * Shows a help screen on how to add value: it restyles the text views, picks a gift card image by
 * the device locale, and sends the user back to AddValueActivity. The username and user id arrive
 * as intent extras or from a saved bundle, are read again from the current intent in onResume, and
 * are the only state goToAddValue carries back.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class HowToAddValueActivity extends androidx.appcompat.app.AppCompatActivity {

    private String username;
    private String userId;


    /**
     * Starts AddValueActivity with the USERNAME and USER_ID extras and finishes this screen so it
     * is not left on the back stack; null ids are passed on as they are.
     */
    final void goToAddValue() {
        Intent addValueIntent = new Intent(this, AddValueActivity.class);
        addValueIntent.putExtra("USERNAME", username);
        addValueIntent.putExtra("USER_ID", userId);
        startActivity(addValueIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then goToAddValue opens AddValueActivity, so back
        // always leads there.
        super.onBackPressed();
        goToAddValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_add_value);
        // A fresh launch reads the ids from the intent extras and falls back to null when there
        // are none; a re-created activity reads them from the saved bundle instead.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                username= null;
                userId= null;
            } else {
                username= extras.getString("USERNAME");
                userId= extras.getString("USER_ID");
            }
        } else {
            username= (String) savedInstanceState.getSerializable("USERNAME");
            userId= (String) savedInstanceState.getSerializable("USER_ID");
        }

        TextView howToPayView = (TextView)findViewById(R.id.howToPayView);
        TextView giftCardTextView = (TextView)findViewById(R.id.giftCardTextView);
        TextView orView = (TextView)findViewById(R.id.orView);
        TextView visaView = (TextView)findViewById(R.id.visaView);
        TextView mastercardView = (TextView)findViewById(R.id.mastercardView);
        TextView americanExpressView = (TextView)findViewById(R.id.americanExpressView);
        TextView orView2 = (TextView)findViewById(R.id.orView2);
        TextView directBillingView = (TextView)findViewById(R.id.directBillingView);
        ImageView giftCardImage = (ImageView)findViewById(R.id.giftCardView);
        Button backButton = (Button)findViewById(R.id.backButton);

        howToPayView.setTextColor(Color.WHITE);
        giftCardTextView.setTextColor(Color.WHITE);
        orView.setTextColor(Color.WHITE);
        visaView.setTextColor(Color.WHITE);
        mastercardView.setTextColor(Color.WHITE);
        americanExpressView.setTextColor(Color.WHITE);
        orView2.setTextColor(Color.WHITE);
        directBillingView.setTextColor(Color.WHITE);

        // These sizes are in scaled pixels, the unit that the one-argument setTextSize uses.
        howToPayView.setTextSize(30);
        giftCardTextView.setTextSize(20);
        orView.setTextSize(35);
        visaView.setTextSize(20);
        mastercardView.setTextSize(20);
        americanExpressView.setTextSize(20);
        orView2.setTextSize(35);
        directBillingView.setTextSize(20);

        howToPayView.setTypeface(Typeface.DEFAULT_BOLD);
        orView.setTypeface(Typeface.DEFAULT_BOLD);
        orView2.setTypeface(Typeface.DEFAULT_BOLD);

        Locale locale = Locale.getDefault();
        Drawable photo;


        // The locale is matched on its string form, so contains also matches variants such as
        // zh_TW_#Hant; any locale not matched here gets the English image.
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW")) {
            photo = getResources().getDrawable(R.drawable.gift_card_tc);
            giftCardImage.setImageDrawable(photo);
        } else if (locale.toString().contains("zh_CN")) {
            photo = getResources().getDrawable(R.drawable.gift_card_tc);
            giftCardImage.setImageDrawable(photo);
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_tc));
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_tc));
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_tc));
        } else {
            photo = getResources().getDrawable(R.drawable.gift_card_en);
            giftCardImage.setImageDrawable(photo);
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_en));
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_en));
            giftCardImage.setImageDrawable(getResources().getDrawable(R.drawable.gift_card_en));
        }

        // The back button gets a HowToAddValueClickListener bound to this activity.
        backButton.setOnClickListener(new HowToAddValueClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume read its extras instead of those of the launch
        // intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // onResume runs after onCreate and on every return, so these values replace what onCreate
        // set, restored values included; a missing extra becomes null.
        username = intent.getStringExtra("USERNAME");
        userId = intent.getStringExtra("USER_ID");
    }
}
