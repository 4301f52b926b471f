/*
 * Displays a passphrase passed in the launching intent, in large black text, and keeps the screen
 * on while it is shown. onCreate fills userId, password and fromActivity from the extras or from
 * saved state. onResume reads them again from getIntent, and because onNewIntent swaps in the
 * newest intent, a re-delivered intent updates all three. The continue button and the
 * acknowledgement dialog hand control to listener classes that receive this activity and can call
 * showPasswordDialog, openFingerprintSettings or goToSignIn. Back is ignored, so those listeners
 * are the only way to leave the screen.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PasswordDisplayActivity extends AppCompatActivity {
    private String userId;
    private String password;
    /**
     * Package-visible, so code given this activity can read which screen the user came from; it is
     * null when no FROM_ACTIVITY extra was sent.
     */
    String fromActivity;

    /**
     * Alert the user that they should remember their passphrase.
     *
     * @param   fingerprintPassword  Their passphrase to use.
     */
    final void showPasswordDialog(String fingerprintPassword)
    {
        // Show the password in a dialog that the user must acknowledge.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rememberFingerprintPassword))
                .setIcon(getResources().getDrawable(R.drawable.password))
                .setMessage(fingerprintPassword)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.iRemember), new PasswordDisplayDialogListener(this)).create();
        // The dialog cannot be dismissed by back or by touching outside, so its acknowledgement
        // button is the only exit.
        alert.show();
        // Clearing FLAG_DIM_BEHIND leaves the passphrase screen behind the dialog undimmed while
        // the dialog is up.
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Show the fingerprint password settings screen to the user.
     */
    final void openFingerprintSettings()
    {
        // Go to the fingerprint settings screen.
        Intent intent = new Intent(this, FingerprintSettingsActivity.class);
        // Only the user id is forwarded. finish removes this screen, so pressing back from the
        // settings screen does not return to the passphrase.
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    /**
     * Switch to the sign in screen.
     */
    final void goToSignIn()
    {
        // Uses the same two extras as the VIP screen's sign-in hand-off and likewise finishes this
        // screen.
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Ignore the back button.
     */
    @Override
    public void onBackPressed() { }

    /**
     * Handle when the activity is created.
     *
     * @param   savedInstanceState  Data passed to the activity when it was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_display);

        // Keep the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Get the user information passed to us, if provided.
        if (savedInstanceState == null) {
            // Each missing extra comes back as null; on recreation all three values are read from
            // the saved Bundle under the same keys.
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                userId = null;
                password = null;
                fromActivity = null;
            } else {
                userId = extras.getString("USER_ID");
                password = extras.getString("PASSWORD");
                fromActivity = extras.getString("FROM_ACTIVITY");
            }
        } else {
            userId = (String) savedInstanceState.getSerializable("USER_ID");
            password = (String) savedInstanceState.getSerializable("PASSWORD");
            fromActivity = (String) savedInstanceState.getSerializable("FROM_ACTIVITY");
        }

        // Set the font sizes and text to reflect the password.
        TextView fingerprintPasswordView = (TextView) findViewById(R.id.fingerprintPasswordView);
        // setTextSize(float) takes scale-independent pixels, so these sizes follow the user's font
        // scale.
        fingerprintPasswordView.setTextSize(30);
        fingerprintPasswordView.setTextColor(Color.BLACK);
        fingerprintPasswordView.setText(getString(R.string.fingerprintPassword));

        TextView passwordTextView = (TextView) findViewById(R.id.passwordView);
        passwordTextView.setTextSize(60);
        passwordTextView.setTextColor(Color.BLACK);
        // A null password is shown as empty text rather than failing.
        passwordTextView.setText(password);

        TextView rememberTextView = (TextView) findViewById(R.id.rememberView);
        rememberTextView.setTextSize(15);
        rememberTextView.setTextColor(Color.BLACK);
        rememberTextView.setText(getString(R.string.rememberPassword));

        // Set the continue button click handler.
        ImageButton continueButton = (ImageButton) findViewById(R.id.continueButton);
        // The listener receives this activity, so it can reach the package-visible methods above.
        continueButton.setOnClickListener(new PasswordDisplayClickListener(this));
    }

    /**
     * Handle when a new intent is received for this activity.
     *
     * @param intent  New intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras what onResume reads next; otherwise getIntent would keep
        // returning the original intent.
        setIntent(intent);
    }

    /**
     * Handle when the activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Obtain user information.
        Intent intent = getIntent();
        // Overwrites whatever onCreate restored with this intent's extras, and each missing extra
        // becomes null.
        userId = intent.getStringExtra("USER_ID");
        password = intent.getStringExtra("PASSWORD");
        fromActivity = intent.getStringExtra("FROM_ACTIVITY");
    }
}
