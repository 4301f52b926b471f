/*
 * Activity that plays a web game in a WebView: onCreate takes the game URL from the launch intent
 * or from saved state, then loads it with JavaScript enabled. The URL is written to the
 * saved-state bundle so a recreated activity reloads the same game, and pressing back leaves for
 * RewardedVideoActivity.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class LandscapeGameActivity extends AppCompatActivity {

    private String gameUrl;
    /**
     * Static, so the WebView reference is shared by all instances and replaced each time onCreate
     * runs.
     */
    private static WebView gameWebView;

    private void loadGame() {
        // Force links to be opened inside WebView and not in Default Browser.
        gameWebView.setWebViewClient(new WebViewClient());
        // Javascript enabled on webView.
        gameWebView.getSettings().setJavaScriptEnabled(true);
        // Enter the URL that the WebView should load.
        gameWebView.loadUrl(gameUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("GAME_URL", gameUrl);
    }

    private void openRewardedVideo() {
        startActivity(new Intent(LandscapeGameActivity.this, RewardedVideoActivity.class));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        openRewardedVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape_game);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // Without extras the URL is the empty string; extras lacking GAME_URL give null
                // instead.
                gameUrl = "";
            } else {
                gameUrl = extras.getString("GAME_URL");
            }
        } else {
            gameUrl = (String) savedInstanceState.getSerializable("GAME_URL");
        }

        gameWebView = findViewById(R.id.webView);
        loadGame();
    }
}
