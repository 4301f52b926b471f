/*
 * Shows a device activity web page inside a WebView. It carries the user id and username through
 * so that back navigation can reopen SettingsActivity with them. The two values come from the
 * extras on first creation and from saved state after a recreation.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class DevicesActivity extends AppCompatActivity {

    private String userId;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);
        // Missing extras leave both values null, and SettingsActivity then receives null extras.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                userId= null;
                username = null;
            } else {
                userId = extras.getString("USER_ID");
                username = extras.getString("USERNAME");
            }
        } else {
            userId =
                    (String) savedInstanceState.getSerializable("USER_ID");
            username =
                    (String) savedInstanceState.getSerializable("USERNAME");
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        WebViewClient webViewClient = new WebViewClient();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://myaccount.google.com/device-activity");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("USER_ID", userId);
        outState.putSerializable("USERNAME", username);
    }

    /**
     * super finishes the activity first; openSettings then starts SettingsActivity with the kept
     * values and calls finish again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openSettings();
    }

    private void openSettings() {
        Intent intent = new Intent(DevicesActivity.this, SettingsActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }
}
