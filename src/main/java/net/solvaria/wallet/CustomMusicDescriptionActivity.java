/*
 * Shows the custom-music description screen and carries the signed-in username on to the payment
 * screen. The username comes from saved state or the launching intent, and onResume overwrites it
 * again from the current intent. The checkout button and both consent-dialog buttons are handled
 * by listener objects that are given this activity. goToPayment passes the username forward and
 * closes this screen. Back goes to sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class CustomMusicDescriptionActivity extends AppCompatActivity {

    private String username;
    DialogInterface.OnClickListener consentClickListener = new CustomMusicConfirmListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_music_description);

        // On recreation the username is read from saved state. On a fresh launch it comes from the
        // intent extras, and it is null when there are no extras.
        username = (savedInstanceState == null) ? null : (String) savedInstanceState.getSerializable("USERNAME");
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            username = (extras == null) ? null : extras.getString("USERNAME");
        }

        ImageView cardView = (ImageView) findViewById(R.id.cardView);
        TextView descriptionView = (TextView) findViewById(R.id.descriptionView);
        descriptionView.setText(getString(R.string.customMusicDescription));
        descriptionView.setTextSize(25);
        descriptionView.setTextColor(Color.WHITE);

        ImageButton checkoutButton = (ImageButton) findViewById(R.id.checkoutButton);
        checkoutButton.setOnClickListener(new CustomMusicDescriptionClickListener(this));
    }

    void showConsentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.pleaseConsider));
        builder.setTitle(getString(R.string.customMusic));
        builder.setIcon(getResources().getDrawable(R.drawable.music));
        // Both buttons share one listener, so it must tell them apart by the `which` argument
        // DialogInterface passes (positive or negative).
        builder.setPositiveButton(getString(R.string.iDecide), consentClickListener);
        builder.setNegativeButton(getString(R.string.iThink), consentClickListener);
        AlertDialog dialog = builder.show();
        // Making the dialog non-cancelable after show stops back or an outside touch from
        // dismissing it, so one of the two buttons must be chosen.
        dialog.setCancelable(false);
    }

    void goToPayment() {
        Intent intent = new Intent(CustomMusicDescriptionActivity.this, CustomMusicPaymentActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        // Finishing here means back from the payment screen does not return to this description.
        finish();
    }

    private void goToSignIn() {
        Intent intent = new Intent(CustomMusicDescriptionActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity first. Sign-in is then started with
        // flags marking the back-press origin.
        super.onBackPressed();
        goToSignIn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the username from the newest launch
        // rather than the first one.
        this.setIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        // onResume runs after onCreate and on every return, so the username always ends up as this
        // extra. It is null when the extra is absent, even if saved state held a value.
        username = intent.getStringExtra("USERNAME");
    }

}
