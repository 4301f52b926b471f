/*
 * Screen shown on the way from adding value to payment: it shows a locale-specific settings image
 * and three buttons whose click listeners call back into it. The static addValue, username and
 * userId fields are filled from the launching intent or saved state, refreshed in onResume from
 * the latest intent, then forwarded to AddValueActivity on back or to PaymentActivity through
 * openPayment. markOnboardingShown records a default-preferences flag, openPlayStore launches the
 * Play Store settings screen, and showHowto presents a non-cancelable dialog whose two buttons go
 * to separate listener classes.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class GooglePlaySettingsActivity extends AppCompatActivity {

    private ImageView googlePlayView;
    private Button saveButton, remindButton, howToSetButton;

    /**
     * Static, so the values are shared by every instance of this activity and outlive it; onCreate
     * overwrites all three, with null when the intent has no extras.
     */
    private static String username, userId, addValue;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; openAddValue then starts AddValueActivity and
        // calls finish again.
        super.onBackPressed();

        openAddValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_google_play_settings);

        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();

            if (extras == null) {
                addValue = null;
                username = null;
                userId = null;
            } else {
                addValue = extras.getString("ADD_VALUE");
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
            }
        } else {
            // Values come back as Serializable and are cast to String; a missing key yields null.
            addValue = (String) savedInstanceState.getSerializable("ADD_VALUE");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        googlePlayView = findViewById(R.id.googlePlayView);

        howToSetButton = findViewById(R.id.howToSetButton);
        saveButton = findViewById(R.id.saveButton);
        remindButton = findViewById(R.id.remindButton);

        Locale currentLocale = Locale.getDefault();

        // Matching is by substring of Locale.toString, so a locale with a script suffix such as
        // zh_TW_#Hant still gets the Hong Kong image; every other locale falls through to the
        // English one.
        if (currentLocale.toString().contains("zh_HK") || currentLocale.toString().contains("zh_TW")) {
            googlePlayView.setImageDrawable(getResources().getDrawable(R.drawable.google_play_settings_hk));
        } else if (currentLocale.toString().contains("zh_CN")) {
            googlePlayView.setImageDrawable(getResources().getDrawable(R.drawable.google_play_settings_cn));
        } else{
            googlePlayView.setImageDrawable(getResources().getDrawable(R.drawable.google_play_settings_en));
        }

        saveButton.setOnClickListener(new GooglePlaySettingsClickListener3(this));

        remindButton.setOnClickListener(new GooglePlaySettingsClickListener(this));

        howToSetButton.setOnClickListener(new GooglePlaySettingsClickListener2(this));

    }

    @Override
    protected void onNewIntent(Intent intent2) {
        super.onNewIntent(intent2);
        // setIntent makes onResume, which runs after onNewIntent, read the extras of the new
        // intent rather than those of the intent that created the activity.
        setIntent(intent2);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent2 = getIntent();
        Bundle extras = intent2.getExtras();

        // With no extras the fields keep whatever onCreate or an earlier resume stored.
        if (extras != null) {
            addValue = extras.getString("ADD_VALUE");
            userId = extras.getString("USER_ID");
            username = extras.getString("USERNAME");
        }

    }

    private void openAddValue() {
        // Only the user fields go back to AddValueActivity; ADD_VALUE is passed on just by
        // openPayment.
        Intent intent2 = new Intent(this, AddValueActivity.class);

        intent2.putExtra("USERNAME", username);
        intent2.putExtra("USER_ID", userId);

        startActivity(intent2);
        finish();
    }

    final void openPayment() {
        Intent intent2 = new Intent(this, PaymentActivity.class);

        intent2.putExtra("ADD_VALUE", addValue);
        intent2.putExtra("USERNAME", username);
        intent2.putExtra("USER_ID", userId);

        startActivity(intent2);
        finish();
    }

    final void markOnboardingShown(){
        SharedPreferences.Editor prefsEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();

        // Written to the default shared preferences rather than a named file, so a reader must use
        // getDefaultSharedPreferences with this key; apply writes to disk in the background.
        prefsEdit.putBoolean("GooglePlaySettingsOnboardingPrefsName", true);
        prefsEdit.apply();
    }

    final void openPlayStore(){
        Intent launchIntent = new Intent ("com.google.android.finsky.activities.SettingsActivity");

        // The explicit package and class pick the Play Store's settings activity; startActivity
        // throws ActivityNotFoundException when no such activity is installed.
        launchIntent.setClassName ("com.android.vending", "com.google.android.finsky.activities.SettingsActivity");
        startActivity (launchIntent);
    }

    final void showHowto(String message){


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.addValueSafe));
        builder.setIcon(getResources().getDrawable(R.drawable.theft));
        builder.setMessage(message);
        // Back presses and outside taps cannot close the dialog, so the user has to pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.iUnderstand), new GooglePlaySettingsDialogListener2(this));
        builder.setNegativeButton(getString(R.string.goToGooglePlayStore), new GooglePlaySettingsDialogListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
