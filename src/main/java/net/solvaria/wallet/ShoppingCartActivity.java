/*
 * Shows the shopping cart for products 1 to 6 from per-product keys in the SHOPPING_CART shared
 * preferences. On each resume it builds one row of views for every product whose in-cart flag and
 * quantity are both nonzero, with plus, minus and delete buttons whose listeners get this activity
 * and the row's views. Product details and images come from the server through Volley requests
 * queued on RequestManager. The summary text is rebuilt from stored quantities, the static
 * unitPrices array and a delivery charge picked from the DELIVERY_METHOD extra. Checkout packs the
 * stored cart into six-slot arrays and passes them in the CheckoutActivity intent.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShoppingCartActivity extends AppCompatActivity {

    /**
     * Container that each product row is appended to; it is looked up in onCreate.
     */
    private LinearLayout cartLayout;
    /**
     * Summary view that updateTotal, refreshSummary and addQuantity each rewrite in full.
     */
    private TextView totalView;
    private Button buyButton;

    /**
     * Re-fetched from the context on every read and write, so it is never read before assignment.
     */
    private SharedPreferences cartPreferences;

    /**
     * Set in onCreate from deliveryMethod; it stays null for any method other than 0 or 1.
     */
    private String deliveryLabel;
    /**
     * Item total without delivery. updateTotal recomputes it from zero, while addQuantity only
     * adds to it, and goToCheckout sends it as TOTAL_PRICE.
     */
    int totalPrice = 0;

    /**
     * 0 selects pickup with a charge of 50 and 1 selects home delivery with a charge of 100;
     * onSaveInstanceState keeps it across recreation.
     */
    private int deliveryMethod = 0;
    int deliveryCharge = 50;
    /**
     * Static and overwritten in onResume with each product's stored quantity during the scan;
     * addQuantity declares a local of the same name instead.
     */
    static int currentQuantity = 1;
    /**
     * Scratch value for the onResume scan that holds the current product's
     * PRODUCTn_IN_SHOPPING_CART value.
     */
    private static int inCartFlag;

    // for checking whether the products are already added into cart or not
    private Boolean product1Added = false;
    private Boolean product2Added = false;
    private Boolean product3Added = false;
    private Boolean product4Added = false;
    private Boolean product5Added = false;
    private Boolean product6Added = false;

    /**
     * Server path for the next product JSON request. setProductJsonPath sets it, and
     * loadProductInfo reads it when it builds a request.
     */
    private static String productJsonPath;
    /**
     * Static name and price read by bindProductName, so they must hold the target product's values
     * when it runs.
     */
    static String productName;
    static String productPrice;
    /**
     * Recounted from zero on each onResume, and it counts products whose rows were drawn earlier.
     */
    static int productCount = 0; // prepare to pass to checkout
    static int lastProductCount = 0;
    /**
     * Static arrays indexed by product number minus one, so they outlive any single instance;
     * onCreate fills them only while they are null.
     */
    static String[] productNames;
    static String[] unitPrices;

    /**
     * Recomputes the totals from stored prefs: for products 1 to 6 it adds PRODUCTn_QUANTITY to
     * the unit count and unit price times quantity to totalPrice. Example: unitPrices[0] = "30"
     * with quantity 2 and every other quantity 0 gives a count of 2 and a totalPrice of 60. Each
     * unitPrices entry must parse as an integer, or parseInt throws NumberFormatException.
     */
    final void updateTotal() {
        totalPrice = 0;
        int quantity = 0;
        // PRODUCT1_QUANTITY, PRODUCT2_QUANTITY, etc.
        for( int i = 1; i <= 6; i++) {
            quantity += readIntPref("PRODUCT" + Integer.toString(i) + "_QUANTITY");
            totalPrice += Integer.parseInt(unitPrices[i-1]) * readIntPref("PRODUCT" + Integer.toString(i) + "_QUANTITY");
        }

        Spannable quantitySpan = new SpannableString(Integer.toString(quantity));
        Spannable totalPriceSpan = new SpannableString(Integer.toString(totalPrice));
        Spannable deliveryLabelSpan = new SpannableString(deliveryLabel);
        Spannable deliveryChargeSpan = new SpannableString(Integer.toString(deliveryCharge));

        quantitySpan.setSpan(new ForegroundColorSpan(Color.RED), 0, quantitySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, totalPriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryLabelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryLabelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryChargeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryChargeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // need to reset to default as updating the totalView
        totalView.setText(getString(R.string.total));

        totalView.append(quantitySpan);
        totalView.append(getString(R.string.unit) + "\n");
        totalView.append(deliveryLabelSpan);
        totalView.append(getString(R.string.deliveryCharge) + getString(R.string.colon) + " " + getString(R.string.hkd) + " ");
        totalView.append(deliveryChargeSpan);
        totalView.append("\n" + getString(R.string.totalPrice) + " ");
        totalView.append(totalPriceSpan);
        // Redraws the same view with delivery added, so the text left showing is itemsPrice plus
        // deliveryCharge; with pickup, the 60 above shows as 110.
        refreshSummary(totalPrice, quantity);
    }

    /**
     * Sends the cart to CheckoutActivity and finishes this activity. TOTAL_PRICE is the item total
     * without delivery, which travels separately as DELIVERY_CHARGE, and it is only as current as
     * the last updateTotal or addQuantity call.
     */
    final void goToCheckout() {
        Intent intent = new Intent(ShoppingCartActivity.this, CheckoutActivity.class);
        intent.putExtra("TOTAL_PRICE", totalPrice);
        intent.putExtra("NUMBER_OF_PRODUCT_EXIST", productCount);
        // Flags keep their product positions, while names, quantities, unit prices and subtotals
        // are packed to the front of their arrays.
        intent.putExtra("PRODUCTS_IN_SHOPPING_CART", collectInCartFlags());
        intent.putExtra("PRODUCT_NAMES_IN_SHOPPING_CART", collectProductNames());
        intent.putExtra("PRODUCT_QUANTITIES_IN_SHOPPING_CART", collectQuantities());
        intent.putExtra("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", collectUnitPrices());
        intent.putExtra("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", collectSubtotals());
        intent.putExtra("DELIVERY_CHARGE", deliveryCharge);
        startActivity(intent);
        finish();
    }

    /**
     * Sets a fresh listener on the buy button each time the summary refreshes, and that listener
     * gets this activity.
     */
    private void bindBuyButton() {
        buyButton.setOnClickListener(new ShoppingCartCheckoutListener(ShoppingCartActivity.this));
    }

    /**
     * Opens the mall and finishes, so the cart does not stay on the back stack.
     */
    private void goToMall() {
        Intent intent = new Intent(ShoppingCartActivity.this, MallActivity.class);
        startActivity(intent);
        finish();
    }

    // shows the items price plus the delivery charge
    private void refreshSummary(int itemsPrice, int quantity) {
        // Example: an itemsPrice of 60 with home delivery at 100 shows 160. The quantity shown is
        // the value passed in and is not reread from prefs.
        int totalWithDelivery = itemsPrice + deliveryCharge;
        Spannable quantitySpan = new SpannableString(Integer.toString(quantity));
        Spannable totalPriceSpan = new SpannableString(Integer.toString(totalWithDelivery));

        Spannable deliveryLabelSpan = new SpannableString(deliveryLabel);
        Spannable deliveryChargeSpan = new SpannableString((Integer.toString(deliveryCharge)));

        quantitySpan.setSpan(new ForegroundColorSpan(Color.RED), 0, quantitySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, totalPriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryLabelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryLabelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryChargeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryChargeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // need to reset to default as updating the totalView
        totalView.setText(getString(R.string.total));

        totalView.append(quantitySpan);
        totalView.append(getString(R.string.unit) + "\n");
        totalView.append(deliveryLabelSpan);
        totalView.append(getString(R.string.deliveryCharge) + getString(R.string.colon) + " " + getString(R.string.hkd) + " ");
        totalView.append(deliveryChargeSpan);
        totalView.append("\n" + getString(R.string.totalPrice) + " ");
        totalView.append(totalPriceSpan);
        // The buy button gets a listener only here, so taps do nothing until updateTotal or
        // addQuantity has run once.
        bindBuyButton();
    }

    /**
     * Builds one horizontal row for a product and appends it to cartLayout. The row holds the
     * image, name, quantity, plus, minus and delete views, with width weights 2, 3, 2, 1, 1 and 1
     * out of 10 and a fixed height of 600 px each. The quantity text comes from PRODUCTn_QUANTITY,
     * while the name view starts without text.
     */
    private void addProductRow(int productNum, String imagePath) {
        // setting product layout
        LinearLayout productLayout = new LinearLayout(ShoppingCartActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        productLayout.setLayoutParams(layoutParams);
        cartLayout.addView(productLayout);

        // setting product image button
        final ImageButton imageButton = new ImageButton(ShoppingCartActivity.this);
        // A width of 0 lets the weight alone decide each view's share of the row width.
        final LinearLayout.LayoutParams imageButtonLayout = new LinearLayout.LayoutParams(0,600);
        imageButtonLayout.gravity = Gravity.CENTER;
        imageButtonLayout.weight = 2;
        imageButton.setLayoutParams(imageButtonLayout);
        imageButton.setAdjustViewBounds(true);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        productLayout.addView(imageButton);

        // setting product name
        final TextView productNameView = new TextView(ShoppingCartActivity.this);
        final LinearLayout.LayoutParams productNameLayout = new LinearLayout.LayoutParams(0,600);
        productNameLayout.weight = 3;
        productNameView.setLayoutParams(productNameLayout);
        productNameView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        productNameView.setGravity(Gravity.CENTER);
        // Clickable so that the listener set by bindProductName can respond to taps on the name.
        productNameView.setClickable(true);
        productNameView.setFocusable(true);
        productNameView.setTextColor(Color.parseColor("#000000"));
        productLayout.addView(productNameView);

        // setting quantity
        final TextView quantityView = new TextView(ShoppingCartActivity.this);
        final LinearLayout.LayoutParams quantityLayout = new LinearLayout.LayoutParams(0, 600);
        quantityLayout.weight = 2;
        quantityView.setLayoutParams(quantityLayout);
        quantityView.setGravity(Gravity.CENTER);
        quantityView.setText(getString(R.string.quantity) + getString(R.string.colon) + " " + Integer.toString(readIntPref("PRODUCT" + Integer.toString(productNum) + "_QUANTITY")));
        quantityView.setTextColor(Color.parseColor("#000000"));
        productLayout.addView(quantityView);

        // setting plus button
        Button plusButton = new Button(ShoppingCartActivity.this);
        LinearLayout.LayoutParams plusButtonLayout = new LinearLayout.LayoutParams(0, 600);
        plusButtonLayout.weight = 1;
        plusButton.setLayoutParams(plusButtonLayout);
        plusButton.setText(getString(R.string.plus));
        plusButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        plusButton.setTextColor(Color.parseColor("#000000"));
        plusButton.setGravity(Gravity.CENTER);
        // The plus and minus listeners get the product number and the row's quantity and name
        // views, so they can update this row in place.
        plusButton.setOnClickListener(new ShoppingCartIncrementListener(ShoppingCartActivity.this, productNum, quantityView, productNameView));
        productLayout.addView(plusButton);

        // setting minus button
        Button minusButton = new Button(ShoppingCartActivity.this);
        LinearLayout.LayoutParams minusButtonLayout = new LinearLayout.LayoutParams(0, 600);
        minusButtonLayout.weight = 1;
        minusButton.setLayoutParams(minusButtonLayout);
        minusButton.setText(getString(R.string.minus));
        minusButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        minusButton.setTextColor(Color.parseColor("#000000"));
        minusButton.setGravity(Gravity.CENTER);
        minusButton.setOnClickListener(new ShoppingCartDecrementListener(ShoppingCartActivity.this, productNum, quantityView, productNameView));
        productLayout.addView(minusButton);

        // setting delete button
        ImageButton deleteButton = new ImageButton(ShoppingCartActivity.this);
        LinearLayout.LayoutParams deleteButtonLayout = new LinearLayout.LayoutParams(0,600);
        deleteButtonLayout.gravity = Gravity.CENTER;
        deleteButtonLayout.weight = 1;
        deleteButton.setLayoutParams(deleteButtonLayout);
        deleteButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        deleteButton.setImageDrawable(getResources().getDrawable(R.drawable.trash));
        deleteButton.setAdjustViewBounds(true);
        deleteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The delete listener gets the row layout itself as well as the name view.
        deleteButton.setOnClickListener(new ShoppingCartRemoveClickListener(ShoppingCartActivity.this, productNum, productNameView, productLayout));
        productLayout.addView(deleteButton);

        // set flag to prevent replicate increment on product count
        markProductAdded(productNum);

        // setting image
        loadProductImage(imageButton, productNameView, productNum, imagePath);
    }

    /**
     * Queues a Volley image request for serverIP plus imagePath, scaled to fit within 600 by 600.
     * A success goes to ShoppingCartImageLoadListener with the button, product number and name
     * view, and an error goes to ShoppingCartHideButtonListener with the button.
     */
    private void loadProductImage(ImageButton imageButton, TextView productNameView,int productNum, String imagePath) {
        final ImageRequest productImageRequest = new ImageRequest(getString(R.string.serverIP) +  imagePath,
                new ShoppingCartImageLoadListener(ShoppingCartActivity.this, imageButton, productNum, productNameView),
                600, 600, ImageView.ScaleType.FIT_CENTER, null, new ShoppingCartHideButtonListener(ShoppingCartActivity.this, imageButton));
        RequestManager.getInstance(ShoppingCartActivity.this).addRequestSafely(productImageRequest);
    }

    /**
     * Fetches the product JSON array at serverIP plus productJsonPath, so setProductJsonPath must
     * be called first; the path is read once, when the request is built. Responses go to
     * ShoppingCartProductListener with productNum and tv, and errors go to
     * ShoppingCartErrorListener.
     */
    void loadProductInfo(TextView tv, int productNum) {
        final JsonArrayRequest productInfoRequest = new JsonArrayRequest(
                getString(R.string.serverIP) +  productJsonPath,
                new ShoppingCartProductListener(ShoppingCartActivity.this, productNum, tv),
                new ShoppingCartErrorListener(ShoppingCartActivity.this)
        );
        // Queued through the application context, whereas loadProductImage passes the activity.
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(productInfoRequest);
    }

    /**
     * Writes the name, the unit price in blue at 20 dp and the subtotal in red into tv. It then
     * stores that subtotal as PRODUCTn_SUBTOTAL_PRICE for collectSubtotals. Example: unitPrices[2]
     * = "45" and PRODUCT3_QUANTITY = 3 give a subtotal of 135.
     */
    final void showProductSummary(TextView tv, String productName, int productNum) {
        tv.setText(productName + "\n");
        Spannable productPrice = new SpannableString(getString(R.string.hkd) + " " + unitPrices[productNum-1]);
        productPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#0BB5FF")), 0, productPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPrice.setSpan(new AbsoluteSizeSpan(20, true), 0, productPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(productPrice);
        int subtotalPrice = 0;
        subtotalPrice += Integer.parseInt(unitPrices[productNum-1]) * readIntPref("PRODUCT" + Integer.toString(productNum) + "_QUANTITY");

        Spannable formattedSubtotalPrice = new SpannableString(Integer.toString(subtotalPrice));
        formattedSubtotalPrice.setSpan(new ForegroundColorSpan(Color.RED), 0, formattedSubtotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append("\n" + getString(R.string.subtotal) + getString(R.string.colon) + " ");
        tv.append(formattedSubtotalPrice);
        // A quantity of 0 stores a subtotal of 0, which collectSubtotals then skips.
        saveInt("PRODUCT" + Integer.toString(productNum) + "_SUBTOTAL_PRICE", subtotalPrice);
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk in the background, so the
     * next readIntPref already sees the value.
     */
    void saveInt(String id, int value) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cartPreferences.edit();
        editor.putInt(id, value);
        editor.apply();
    }

    /**
     * Same write path as saveInt, for text values such as names.
     */
    void saveString(String id, String value) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cartPreferences.edit();
        editor.putString(id, value);
        editor.apply();
    }

    /**
     * Redraws the summary after a quantity change. The unit count is the sum of all six stored
     * quantities, but totalPrice is not reset; it grows by unitPrice times this product's stored
     * quantity. Example: totalPrice 60, unitPrice 30 and a stored quantity of 3 give 150.
     */
    void addQuantity(int productNum, int unitPrice) {
        // A local variable that hides the static currentQuantity field inside this method.
        int currentQuantity = 0;
        for( int i = 1; i <= 6; i++) {
            currentQuantity += readIntPref("PRODUCT" + Integer.toString(i) + "_QUANTITY");
        }
        totalPrice += unitPrice * readIntPref("PRODUCT" + Integer.toString(productNum) + "_QUANTITY");

        Spannable quantitySpan = new SpannableString(Integer.toString(currentQuantity));
        Spannable totalPriceSpan = new SpannableString(Integer.toString(totalPrice));
        Spannable deliveryLabelSpan = new SpannableString(deliveryLabel);
        Spannable deliveryChargeSpan = new SpannableString((Integer.toString(deliveryCharge)));

        quantitySpan.setSpan(new ForegroundColorSpan(Color.RED), 0, quantitySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, totalPriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryLabelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryLabelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryChargeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC80C")), 0, deliveryChargeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalView.setText(getString(R.string.total));
        totalView.append(quantitySpan);
        totalView.append(getString(R.string.unit) + "\n");
        totalView.append(deliveryLabelSpan);
        totalView.append(getString(R.string.deliveryCharge) + getString(R.string.colon) + " " + getString(R.string.hkd) + " ");
        totalView.append(deliveryChargeSpan);
        totalView.append("\n" + getString(R.string.totalPrice) + " ");
        totalView.append(totalPriceSpan);
        // As in updateTotal, this replaces the text above with the total including delivery and
        // binds the buy button.
        refreshSummary(totalPrice, currentQuantity);
    }

    /**
     * Fills a row's name view from the static productName and productPrice rather than from the
     * arrays. A tap on the name then goes to ShoppingCartRemoveClickListener2 for this product.
     */
    void bindProductName(TextView productNumView, int productNum) {
        productNumView.setText(productName + "\n");
        Spannable productPriceSpan = new SpannableString(getString(R.string.hkd) + " " + productPrice);
        productPriceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#0BB5FF")), 0, productPriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPriceSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, productPriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productNumView.append(productPriceSpan);
        productNumView.setOnClickListener(new ShoppingCartRemoveClickListener2(ShoppingCartActivity.this, productNum));
    }

    /**
     * Not cancelable, so back or a tap outside does not close it; its only button, OK, is handled
     * by DialogOkListener.
     */
    void showAlert(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(ShoppingCartActivity.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setButton (AlertDialog.BUTTON_NEUTRAL, "OK", new DialogOkListener(ShoppingCartActivity.this));
        alertDialog.show();
    }

    
    /**
     * Returns 0 for a missing key, so a product never stored reads as out of the cart with a
     * quantity of 0.
     */
    int readIntPref(String id) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        int value = cartPreferences.getInt(id, 0);
        return value;
    }

    /**
     * Returns "" for a missing key, and collectProductNames treats "" as no product.
     */
    private String readStringPref(String id) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        String value = cartPreferences.getString(id, "");
        return value;
    }

    /**
     * Picks the JSON path for products 1 to 6; any other number leaves the previous path in place.
     */
    final void setProductJsonPath(int productNum) {
        switch (productNum) {
            case 1:
                productJsonPath = "/mall/product1/product1.json";
                break;
            case 2:
                productJsonPath = "/mall/product2/product2.json";
                break;
            case 3:
                productJsonPath = "/mall/product3/product3.json";
                break;
            case 4:
                productJsonPath = "/mall/product4/product4.json";
                break;
            case 5:
                productJsonPath = "/mall/product5/product5.json";
                break;
            case 6:
                productJsonPath = "/mall/product6/product6.json";
                break;
        }
    }

    /**
     * Marks that this instance has drawn the row, so onResume does not draw it twice. The flags
     * are per instance, so a new activity draws every row again, and numbers outside 1 to 6 are
     * ignored.
     */
    private void markProductAdded(int productNum) {
        switch (productNum) {
            case 1:
                product1Added = true;
                break;
            case 2:
                product2Added = true;
                break;
            case 3:
                product3Added = true;
                break;
            case 4:
                product4Added = true;
                break;
            case 5:
                product5Added = true;
                break;
            case 6:
                product6Added = true;
                break;
        }
    }

    /**
     * Opens BuyActivity for one product, marked as coming from the cart, and finishes this
     * activity.
     */
    final void goToBuy(int productNum) {
        Intent intent = new Intent(ShoppingCartActivity.this, BuyActivity.class);
        intent.putExtra("PRODUCT_NUMBER", productNum);
        intent.putExtra("IS_FROM_SHOPPING_CART", true);
        startActivity(intent);
        finish();
    }

    /**
     * Packs the non-empty PRODUCTn_NAME_IN_SHOPPING_CART values to the front of a six-slot array
     * and leaves later slots null. Example: names stored only for products 2 and 5 give [name2,
     * name5, null, null, null, null].
     */
    private String[] collectProductNames() {
        String[] array = new String[6];
        for (int i = 0, j = 1; j <= 6; j++ ) {
            if (!readStringPref("PRODUCT" + Integer.toString(j) + "_NAME_IN_SHOPPING_CART").equals("")) {
                array[i] = readStringPref("PRODUCT" + Integer.toString(j) + "_NAME_IN_SHOPPING_CART");
                i++;
            }
        }
        return array;
    }

    /**
     * Same packing for nonzero PRODUCTn_QUANTITY values; unused slots stay 0.
     */
    private int[] collectQuantities() {
        int[] array = new int[6];
        for (int i = 0, j = 1; j <= 6; j++ ) {
            if (readIntPref("PRODUCT" + Integer.toString(j) + "_QUANTITY") != 0) {
                array[i] = readIntPref("PRODUCT" + Integer.toString(j) + "_QUANTITY");
                i++;
            }
        }
        return array;
    }

    /**
     * Same packing for the nonzero PRODUCTn_SUBTOTAL_PRICE values that showProductSummary stores.
     */
    private int[] collectSubtotals() {
        int[] array = new int[6];
        for (int i = 0, j = 1; j <= 6; j++ ) {
            if (readIntPref("PRODUCT" + Integer.toString(j) + "_SUBTOTAL_PRICE") != 0) {
                array[i] = readIntPref("PRODUCT" + Integer.toString(j) + "_SUBTOTAL_PRICE");
                i++;
            }
        }
        return array;
    }

    /**
     * Same packing for nonzero PRODUCTn_UNIT_PRICE values.
     */
    private int[] collectUnitPrices() {
        int[] array = new int[6];
        for (int i = 0, j = 1; j <= 6; j++ ) {
            if (readIntPref("PRODUCT" + Integer.toString(j) + "_UNIT_PRICE") != 0) {
                array[i] = readIntPref("PRODUCT" + Integer.toString(j) + "_UNIT_PRICE");
                i++;
            }
        }
        return array;
    }

    /**
     * Unlike the other collectors, this keeps each flag at index product minus one, so flags for
     * products 2 and 5 give [0, f2, 0, 0, f5, 0].
     */
    private int[] collectInCartFlags() {
        int[] array = new int[6];
        for (int j = 1; j <= 6; j++ ) {
            if (readIntPref("PRODUCT" + Integer.toString(j) + "_IN_SHOPPING_CART") != 0) {
                array[j - 1] = readIntPref("PRODUCT" + Integer.toString(j) + "_IN_SHOPPING_CART");
            }
        }
        return array;
    }
    
    /**
     * super.onBackPressed() finishes this activity, and goToMall then opens the mall.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToMall();
    }

    /**
     * Takes the delivery method from saved state first, then from the launching intent, and uses 0
     * when there are no extras. It then seeds the static arrays and binds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                deliveryMethod = 0;
            } else {
                deliveryMethod = extras.getInt("DELIVERY_METHOD");
            }
        } else {
            // The int saved by onSaveInstanceState comes back boxed, hence the Integer cast.
            deliveryMethod = (Integer) savedInstanceState.getSerializable("DELIVERY_METHOD");
        }

        // Any value other than 0 or 1 keeps the initial charge of 50 and leaves deliveryLabel
        // null.
        if (deliveryMethod == 0) {
            deliveryCharge = 50;
            deliveryLabel = getString(R.string.SFExpressPickup);
        }
        else if (deliveryMethod == 1) {
            deliveryCharge = 100;
            deliveryLabel = getString(R.string.deliveryToHome);
        }

        // Static, so these arrays are seeded only on the first creation. The "0" prices let
        // parseInt succeed before any real price is stored in them.
        if (productNames == null) {
            productNames = new String[6];
            for( int i = 0; i <= 5; i++) {
                productNames[i] = "";
            }
        }

        if (unitPrices == null) {
            unitPrices = new String[6];
            for( int i = 0; i <= 5; i++) {
                unitPrices[i] = "0";
            }
        }

        // Bound here so that cartLayout and totalView exist before onResume adds rows.
        cartLayout = (LinearLayout) findViewById(R.id.linearLayout);
        totalView = (TextView) findViewById(R.id.totalPriceView);
        buyButton = (Button) findViewById(R.id.buyButton);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the delivery method so that onCreate can restore it after recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("DELIVERY_METHOD", deliveryMethod);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so later getIntent calls see the new extras; onCreate does
        // not run again, so the delivery method stays as it was read there.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // add all the products in the cart
        inCartFlag = readIntPref("PRODUCT1_IN_SHOPPING_CART");
        // Counts every product in the cart. Rows already drawn by this instance are not drawn
        // again, as tracked by the productNAdded flags.
        productCount = 0; // reset to 0 as we rebuild the cart
        currentQuantity = readIntPref("PRODUCT1_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product1Added) {
                addProductRow(1,"/mall/product1/product1.png");
            }
            productCount++;
        }

        // Each block below repeats the same check with that product's keys and image path, in
        // product order, so rows appear in product order.
        inCartFlag = readIntPref("PRODUCT2_IN_SHOPPING_CART");
        currentQuantity = readIntPref("PRODUCT2_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product2Added) {
                addProductRow(2,"/mall/product2/product2.png");
            }
            productCount++;
        }

        inCartFlag = readIntPref("PRODUCT3_IN_SHOPPING_CART");
        currentQuantity = readIntPref("PRODUCT3_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product3Added) {
                addProductRow(3,"/mall/product3/product3.png");
            }
            productCount++;
        }

        inCartFlag = readIntPref("PRODUCT4_IN_SHOPPING_CART");
        currentQuantity = readIntPref("PRODUCT4_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product4Added) {
                addProductRow(4,"/mall/product4/product4.png");
            }
            productCount++;
        }

        inCartFlag = readIntPref("PRODUCT5_IN_SHOPPING_CART");
        currentQuantity = readIntPref("PRODUCT5_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product5Added) {
                addProductRow(5,"/mall/product5/product5.png");
            }
            productCount++;
        }

        inCartFlag = readIntPref("PRODUCT6_IN_SHOPPING_CART");
        currentQuantity = readIntPref("PRODUCT6_QUANTITY");
        if (inCartFlag != 0 && currentQuantity != 0) {
            if (!product6Added) {
                addProductRow(6,"/mall/product6/product6.png");
            }
            productCount++;
        }
    }
}
