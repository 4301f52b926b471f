/*
 * Shows a product web page in a WebView and, on back, reopens BuyActivity for the same product. On
 * first creation the product number and page URL come from the intent extras; after recreation
 * they come from saved state. Both are kept in static fields, which onSaveInstanceState writes
 * back out.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProductWebsiteActivity extends androidx.appcompat.app.AppCompatActivity {

    private WebView webView;
    private static String productWebsite;
    private static Boolean websiteLoaded = false;

    /**
     * Static, so the value is shared by every instance and persists between launches within the
     * process. 1 is the fallback when no extras arrive.
     */
    private static int productNumber = 1;

    private void openBuyActivity(int productNumber)	{
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("PRODUCT_NUMBER", productNumber);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a fresh BuyActivity is started with the current product
        // number, and this activity finishes.
        super.onBackPressed();
        openBuyActivity(productNumber);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PRODUCT_NUMBER", productNumber);
        outState.putSerializable("PRODUCT_WEBSITE", productWebsite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_website);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                productNumber = 1;
                productWebsite = "";
            } else {
                // getInt returns 0 when the extras exist but lack PRODUCT_NUMBER, unlike the
                // fallback of 1 used when there are no extras at all.
                productNumber = extras.getInt("PRODUCT_NUMBER");
                productWebsite = extras.getString("PRODUCT_WEBSITE");
            }
        } else {
            productNumber = (int) savedInstanceState.getSerializable("PRODUCT_NUMBER");
            productWebsite = (String) savedInstanceState.getSerializable("PRODUCT_WEBSITE");
        }

        webView = (WebView) findViewById(R.id.webView);
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(productWebsite);
    }
}
