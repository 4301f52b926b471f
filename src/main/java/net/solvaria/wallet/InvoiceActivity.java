/*
 * Shows an order invoice in a WebView and can print it. Order data comes from intent extras on
 * first start, or from the saved bundle after recreation. onSaveInstanceState writes the same keys
 * back. The page is a bundled HTML asset: fillInvoiceHtml fills one table row per product with
 * JavaScript, and printInvoice hands a WebView to the print service. Pressing back opens the
 * checkout-complete screen with the order data.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class InvoiceActivity extends AppCompatActivity {
    /**
     * grandTotal is derived in onCreate as totalPrice + deliveryCharge and is not saved.
     */
    int totalPrice, deliveryCharge, grandTotal;
    private int productCount, orderId;
    private WebView webView;
    /**
     * Parallel arrays: entry i of each array describes the same product, and each must hold at
     * least productCount entries for fillInvoiceHtml.
     */
    private String[] productNames;
    private int[] quantities, unitPrices, subtotals;
    /**
     * orderCode is built in onCreate from resources and the order id. The other strings pass
     * through unchanged.
     */
    String fullName, address, phoneNumber, date, orderCode;
    ImageButton printButton;

    @Override
    public void onBackPressed() {
        // Default back handling runs, then the checkout-complete screen opens and this activity
        // finishes.
        super.onBackPressed();
        goToCheckoutComplete();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each key written here is one that onCreate reads back. grandTotal and orderCode are
        // rebuilt instead of saved.
        super.onSaveInstanceState(outState);
        outState.putInt("TOTAL_PRICE", totalPrice);
        outState.putInt("NUMBER_OF_PRODUCT_EXIST", productCount);
        outState.putInt("DELIVERY_CHARGE", deliveryCharge);
        outState.putInt("ORDER_ID", orderId);
        outState.putString("FULL_NAME", fullName);
        outState.putString("ADDRESS", address);
        outState.putString("PHONE_NUMBER", phoneNumber);
        outState.putString("DATE", date);
        outState.putStringArray("PRODUCT_NAMES_IN_SHOPPING_CART", productNames);
        outState.putIntArray("PRODUCT_QUANTITIES_IN_SHOPPING_CART", quantities);
        outState.putIntArray("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", unitPrices);
        outState.putIntArray("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", subtotals);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // No extras gives an empty invoice: counts of zero, so the fill loop never runs, and
            // null arrays.
            if (extras == null) {
                totalPrice = 0;
                productCount = 0;
                deliveryCharge = 0;
                orderId = 0;
                fullName = "";
                address = "";
                phoneNumber = "";
                date = "";
                productNames = null;
                quantities = null;
                unitPrices = null;
                subtotals = null;
            } else {
                // getInt returns 0 and getString returns null for a missing key.
                totalPrice = extras.getInt("TOTAL_PRICE");
                productCount = extras.getInt("NUMBER_OF_PRODUCT_EXIST");
                deliveryCharge = extras.getInt("DELIVERY_CHARGE");
                orderId = extras.getInt("ORDER_ID");
                fullName = extras.getString("FULL_NAME");
                address = extras.getString("ADDRESS");
                phoneNumber = extras.getString("PHONE_NUMBER");
                date = extras.getString("DATE");
                productNames = extras.getStringArray("PRODUCT_NAMES_IN_SHOPPING_CART");
                quantities = extras.getIntArray("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
                unitPrices = extras.getIntArray("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
                subtotals = extras.getIntArray("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
            }
        } else {
            // getSerializable works here because the stored ints and arrays come back as Integer
            // and array objects, and the casts unbox or narrow them.
            totalPrice = (int) savedInstanceState.getSerializable("TOTAL_PRICE");
            productCount = (int) savedInstanceState.getSerializable("NUMBER_OF_PRODUCT_EXIST");
            deliveryCharge = (int) savedInstanceState.getSerializable("DELIVERY_CHARGE");
            orderId = (int) savedInstanceState.getSerializable("ORDER_ID");
            fullName = (String) savedInstanceState.getSerializable("FULL_NAME");
            address = (String) savedInstanceState.getSerializable("ADDRESS");
            phoneNumber = (String) savedInstanceState.getSerializable("PHONE_NUMBER");
            date = (String) savedInstanceState.getSerializable("DATE");
            productNames = (String[]) savedInstanceState.getSerializable("PRODUCT_NAMES_IN_SHOPPING_CART");
            quantities = (int[]) savedInstanceState.getSerializable("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
            unitPrices = (int[]) savedInstanceState.getSerializable("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
            subtotals = (int[]) savedInstanceState.getSerializable("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
        }

        // Example: totalPrice 120 and deliveryCharge 30 give a grandTotal of 150.
        grandTotal = totalPrice + deliveryCharge;
        // Four resource strings are joined and the order id is appended, so id 42 makes the text
        // end in "42".
        orderCode = getString(R.string.orderId) + getString(R.string.slash) + getString(R.string.deliveryCode) + getString(R.string.colon) + Integer.toString(orderId);
        printButton = findViewById(R.id.printButton);
        webView = findViewById(R.id.webView);
        setupWebView();
    }

    private void setupWebView(){
        // Overview mode together with a wide viewport fits the page width to the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // JavaScript must be on, because fillInvoiceHtml writes the table through javascript:
        // URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/invoice_hk.html");

        // loadUrl only starts the load. Its callbacks arrive later on this thread, after onCreate
        // returns, so the client set here still receives them.
        webView.setWebViewClient(new InvoiceWebViewClient(this));
    }

    void fillInvoiceHtml(WebView view){
        // Page rows are 1-based: product index-1 of each array goes to element index of the
        // classes no, desc, unit, qty and total, so element 0 of each class is never written. With
        // productCount 2, elements 1 and 2 get products 0 and 1.
        for (int index = 1; index <= productCount; index++) {
            // Each cell is its own javascript: load. Only the name needs escaping, because the
            // other values are ints.
            view.loadUrl("javascript:(function(){document.getElementsByClassName('no')[" + Integer.toString(index) + "].innerHTML = '" + index + "';})()");
            // escape the name so it stays inside the quoted JavaScript string
            String productName = String.valueOf(productNames[index-1]).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            view.loadUrl("javascript:(function(){document.getElementsByClassName('desc')[" + Integer.toString(index) + "].innerHTML = '" + productName + "';})()");
            view.loadUrl("javascript:(function(){document.getElementsByClassName('unit')[" + Integer.toString(index) + "].innerHTML = '" + unitPrices[index-1] + "';})()");
            view.loadUrl("javascript:(function(){document.getElementsByClassName('qty')[" + Integer.toString(index) + "].innerHTML = '" + quantities[index-1] + "';})()");
            view.loadUrl("javascript:(function(){document.getElementsByClassName('total')[" + Integer.toString(index) + "].innerHTML = '" + subtotals[index-1] + "';})()");
        }
    }

    void printInvoice(WebView view) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name followed by " Document".
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);
        // Default attributes leave the paper size and margins to the print dialog.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    private void goToCheckoutComplete(){
        // Passes on every order field except grandTotal and orderCode, which the next screen must
        // rebuild itself, and adds CHECKOUT_RESULT set to true.
        Intent intent = new Intent(this, CheckoutCompleteActivity.class);
        intent.putExtra("CHECKOUT_RESULT", true);
        intent.putExtra("TOTAL_PRICE", totalPrice);
        intent.putExtra("NUMBER_OF_PRODUCT_EXIST", productCount);
        intent.putExtra("FULL_NAME", fullName);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.putExtra("PRODUCT_NAMES_IN_SHOPPING_CART", productNames);
        intent.putExtra("PRODUCT_QUANTITIES_IN_SHOPPING_CART", quantities);
        intent.putExtra("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", unitPrices);
        intent.putExtra("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", subtotals);
        intent.putExtra("DELIVERY_CHARGE", deliveryCharge);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("DATE", date);
        startActivity(intent);
        // finish takes the invoice off the back stack.
        finish();
    }

}
