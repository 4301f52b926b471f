/*
 * Carries USER_ID and USERNAME through the policy screen so AboutActivity gets them back. They are
 * read from the intent on first creation or from the saved state after recreation. They are saved
 * again in onSaveInstanceState and passed on when Back is pressed.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy. Opened from AboutActivity; Back returns there with the same extras.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    private String userId;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Bundle extras = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        if (extras != null) {
            userId = extras.getString("USER_ID");
            username = extras.getString("USERNAME");
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        // The HTML comes from a string resource, and loadData treats it as UTF-8 text.
        webView.loadData(getString(R.string.privacyPolicyText), "text/html", "UTF-8");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("USER_ID", userId);
        outState.putString("USERNAME", username);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. A fresh AboutActivity is then started with the ids
        // instead of relying on the back stack.
        super.onBackPressed();
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }
}
