/*
 * Shows whether the checkout succeeded, the total including delivery and the order id, and lets
 * the user open the invoice or use the home button. Values come from the launching intent on a
 * fresh start and from the bundle written by onSaveInstanceState after recreation. They are
 * forwarded unchanged to InvoiceActivity. Back is disabled, so the two button listeners, each
 * built with this activity, are the only exits.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This class shows success or failure of checkout
 * and the corresponding information.
 * User can choose to navigate to an invoice screen or
 * a home screen.
 */

public class CheckoutCompleteActivity extends AppCompatActivity {

    private TextView checkoutResultView;
    private TextView totalPriceView;
    private TextView deliveryCodeView;
    private ImageButton invoiceButton;
    private ImageButton homeButton;
    /**
     * A boxed Boolean, saved and restored through putSerializable.
     */
    private Boolean checkoutResult;
    private int totalPrice;
    private int productCount;
    private String fullName;
    private String address;
    private String phoneNumber;
    private String[] productNames;
    private int[] productQuantities;
    private int[] productUnitPrices;
    private int[] productSubtotals;
    private int deliveryCharge;
    private int orderId;
    private String date;
    /**
     * This is derived in onCreate and neither saved nor forwarded.
     */
    private int totalWithDelivery;

    /**
     * Forwards every cart and delivery value except CHECKOUT_RESULT, then finishes so back cannot
     * return here.
     */
    final void openInvoice() {
        Intent next = new Intent(CheckoutCompleteActivity.this, InvoiceActivity.class);
        next.putExtra("TOTAL_PRICE", totalPrice);
        next.putExtra("NUMBER_OF_PRODUCT_EXIST", productCount);
        next.putExtra("FULL_NAME", fullName);
        next.putExtra("ADDRESS", address);
        next.putExtra("PHONE_NUMBER", phoneNumber);
        next.putExtra("PRODUCT_NAMES_IN_SHOPPING_CART", productNames);
        next.putExtra("PRODUCT_QUANTITIES_IN_SHOPPING_CART", productQuantities);
        next.putExtra("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", productUnitPrices);
        next.putExtra("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", productSubtotals);
        next.putExtra("DELIVERY_CHARGE", deliveryCharge);
        next.putExtra("ORDER_ID", orderId);
        next.putExtra("DATE", date);
        startActivity(next);
        finish();
    }

    /**
     * No USER_ID is passed, only two true flags for SignInActivity.
     */
    final void openSignIn() {
        Intent next = new Intent(CheckoutCompleteActivity.this, SignInActivity.class);
        next.putExtra("IS_FROM_BACK_PRESSED", true);
        next.putExtra("isFromVerifyPassword", true);
        startActivity(next);
        finish();
    }

    /**
     * Back does nothing, so the user must leave through one of the two buttons.
     */
    @Override
    public void onBackPressed() { }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("CHECKOUT_RESULT", checkoutResult);
        outState.putSerializable("TOTAL_PRICE", totalPrice);
        outState.putSerializable("NUMBER_OF_PRODUCT_EXIST", productCount);
        outState.putSerializable("DELIVERY_CHARGE", deliveryCharge);
        outState.putSerializable("ORDER_ID", orderId);
        outState.putSerializable("FULL_NAME", fullName);
        outState.putSerializable("ADDRESS", address);
        outState.putSerializable("PHONE_NUMBER", phoneNumber);
        outState.putSerializable("DATE", date);
        outState.putSerializable("PRODUCT_NAMES_IN_SHOPPING_CART", productNames);
        outState.putSerializable("PRODUCT_QUANTITIES_IN_SHOPPING_CART", productQuantities);
        outState.putSerializable("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", productUnitPrices);
        outState.putSerializable("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", productSubtotals);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_complete);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras the screen shows a failure with a total and order id of 0; the
            // strings become "" and the arrays null.
            if (extras == null) {
                checkoutResult = false;
                totalPrice = 0;
                productCount = 0;
                deliveryCharge = 0;
                orderId = 0;
                fullName = "";
                address = "";
                phoneNumber = "";
                date = "";
                productNames = null;
                productQuantities = null;
                productUnitPrices = null;
                productSubtotals = null;
            } else {
                // Missing keys give false or 0 for primitives and null for strings and arrays.
                checkoutResult = extras.getBoolean("CHECKOUT_RESULT");
                totalPrice = extras.getInt("TOTAL_PRICE");
                productCount = extras.getInt("NUMBER_OF_PRODUCT_EXIST");
                deliveryCharge = extras.getInt("DELIVERY_CHARGE");
                orderId = extras.getInt("ORDER_ID");
                fullName = extras.getString("FULL_NAME");
                address = extras.getString("ADDRESS");
                phoneNumber = extras.getString("PHONE_NUMBER");
                date = extras.getString("DATE");
                productNames = extras.getStringArray("PRODUCT_NAMES_IN_SHOPPING_CART");
                productQuantities = extras.getIntArray("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
                productUnitPrices = extras.getIntArray("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
                productSubtotals = extras.getIntArray("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
            }
        } else {
            // This reads back exactly the keys that onSaveInstanceState wrote.
            checkoutResult = (Boolean) savedInstanceState.getSerializable("CHECKOUT_RESULT");
            totalPrice= (Integer) savedInstanceState.getSerializable("TOTAL_PRICE");
            productCount = (Integer) savedInstanceState.getSerializable("NUMBER_OF_PRODUCT_EXIST");
            deliveryCharge = (Integer) savedInstanceState.getSerializable("DELIVERY_CHARGE");
            orderId = (Integer) savedInstanceState.getSerializable("ORDER_ID");
            fullName = (String) savedInstanceState.getSerializable("FULL_NAME");
            address = (String) savedInstanceState.getSerializable("ADDRESS");
            phoneNumber = (String) savedInstanceState.getSerializable("PHONE_NUMBER");
            date = (String) savedInstanceState.getSerializable("DATE");
            productNames = (String[]) savedInstanceState.getSerializable("PRODUCT_NAMES_IN_SHOPPING_CART");
            productQuantities = (int[]) savedInstanceState.getSerializable("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
            productUnitPrices = (int[]) savedInstanceState.getSerializable("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
            productSubtotals = (int[]) savedInstanceState.getSerializable("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
        }

        checkoutResultView = (TextView) findViewById(R.id.checkoutCompleteResultView);
        totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        deliveryCodeView = (TextView) findViewById(R.id.deliveryCodeView);
        invoiceButton = (ImageButton) findViewById(R.id.invoiceButton);
        homeButton = (ImageButton) findViewById(R.id.homeButton);

        if (checkoutResult) {
            checkoutResultView.setText(getString(R.string.checkoutSuccess));
        }

        else {
            checkoutResultView.setText(getString(R.string.checkoutFail));
            // INVISIBLE hides the invoice button but keeps its space in the layout.
            invoiceButton.setVisibility(View.INVISIBLE);
        }

        // For example, totalPrice 120 and deliveryCharge 30 give 150, shown after the total label,
        // the colon and a space.
        totalWithDelivery = totalPrice + deliveryCharge;
        totalPriceView.setText(getString(R.string.totalHKD) + getString(R.string.colon) + " " + Integer.toString(totalWithDelivery));
        // There is no space after the colon here, unlike the total line above.
        deliveryCodeView.setText(getString(R.string.deliveryCode) + getString(R.string.colon) + Integer.toString(orderId));
        invoiceButton.setOnClickListener(new CheckoutCompleteClickListener(this));
        homeButton.setOnClickListener(new CheckoutCompleteClickListener2(this));
    }
}
