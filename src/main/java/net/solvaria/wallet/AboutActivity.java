/*
 * Shows the about screen with a version label and a privacy policy button, and passes the user id
 * and username it was started with on to whichever screen it opens next. The pair comes from the
 * launching intent's extras on first creation, or from the saved state after recreation, and
 * onSaveInstanceState writes it back out. Both the privacy policy path and the back path finish
 * this activity after starting the next one.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About Activity
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * The user id and username
     */
    private String userId, username;
    /**
     * Label filled once in onCreate with the version text.
     */
    private TextView versionView;
    private Button privacyPolicyButton;

    /**
     * Opens the privacy policy
     */
    final void openPrivacyPolicy() {
        // The id and name are forwarded unchanged, so a null pair here arrives in the privacy
        // policy screen as absent values.
        Intent privacyPolicyIntent = new Intent(this, PrivacyPolicyActivity.class);
        privacyPolicyIntent.putExtra("USER_ID", userId);
        privacyPolicyIntent.putExtra("USERNAME", username);
        startActivity(privacyPolicyIntent);
        // Finishing keeps this screen out of the back stack behind the privacy policy.
        finish();
    }

    /**
     * Opens the settings
     */
    private void openSettings() {
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        settingsIntent.putExtra("USER_ID", userId);
        settingsIntent.putExtra("USERNAME", username);
        startActivity(settingsIntent);
        finish();
    }

    /**
     * Goes back to the settings
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first; settings is then started with the same id and name
        // and this activity finished.
        super.onBackPressed();
        openSettings();
    }

    /**
     * Keeps the user id and username across recreation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("USER_ID", userId);
        outState.putString("USERNAME", username);
    }

    /**
     * Get the user id and username
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // A null saved state means a fresh launch, so the values come from the intent; missing
        // extras leave both fields null rather than failing.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                userId = null;
                username = null;
            } else {
                userId = extras.getString("USER_ID");
                username = extras.getString("USERNAME");
            }
        } else {
            // The strings were stored with putString; reading them back as Serializable returns
            // the same String objects, hence the casts.
            userId = (String) savedInstanceState.getSerializable("USER_ID");
            username = (String) savedInstanceState.getSerializable("USERNAME");
        }

        versionView = (TextView) findViewById(R.id.versionView);
        // The fixed suffix " 1.0.0" is appended to the localized version label.
        versionView.setText(getString(R.string.version) + " 1.0.0");
        privacyPolicyButton = (Button)findViewById(R.id.privacyPolicyButton);
        privacyPolicyButton.setOnClickListener(new AboutCloseClickListener(this));
    }
}
