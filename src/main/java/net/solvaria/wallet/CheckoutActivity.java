/*
 * Runs a checkout in server steps and shows the result on CheckoutCompleteActivity. On first use
 * in a process, onCreate derives the shared password from string resources the same way
 * CheckPasswordActivity does, and shows a non-cancelable alert if that fails. It then loads the
 * cart totals and the parallel product arrays from the extras or the saved bundle. Only a fresh
 * start posts getValueByUsername.php; a recreated screen finishes. The other steps,
 * deductValue.php, getAddress.php, the JSON builders, the alerts and the completion screen, are
 * package-visible or reached through static bridges, and each request passes this activity to its
 * request and listener objects.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;

/**
 * This class checks out
 * i) the shopping cart, and
 * ii) the required user information that is used to deliver products
 */

public class CheckoutActivity extends AppCompatActivity {

    /**
     * The cart totals are read in onCreate, saved in onSaveInstanceState and forwarded by
     * openCompleteScreen.
     */
    int totalPrice;
    private int productCount;
    /**
     * fullName, address, phoneNumber, orderId and date are never assigned in this class;
     * openCompleteScreen forwards whatever they hold, null or 0 if nothing sets them.
     */
    String fullName;
    String address;
    String phoneNumber;
    private String[] productNames;
    private int[] productQuantities;
    private int[] productUnitPrices;
    private int[] productSubtotals;
    int deliveryCharge;
    int orderId;
    String date;

    /**
     * Static and per process; a non-null value skips the derivation in later instances. It is
     * separate from the same-named fields in the other classes.
     */
    static String password;
    /**
     * Written by encryptAndStore and read nowhere in this class.
     */
    private String decryptedText;
    /**
     * These are instance fields, but only the creation that performs the derivation sets them;
     * later instances in the same process leave both null.
     */
    private CryptoUtil.CryptoKey encryptionKey;
    private CryptoUtil.CryptoKey passwordKey;
    /**
     * Never assigned in this class.
     */
    String payerBalance;
    /**
     * Read only by productIdsJson and saved with the instance state; it is not forwarded to the
     * completion screen.
     */
    private int[] productIds;

    public static String decodeBase64(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    private String xorDecode(String encryptedPassword, String passwordPartB) {
        BigInteger passwordPartAInBigInt = new BigInteger(encryptedPassword, 36);
        BigInteger passwordPartBInBigInt = new BigInteger(passwordPartB, 36);
        BigInteger passwordInBigInt = passwordPartAInBigInt.xor(passwordPartBInBigInt);
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : h.a.a.a.a.a_2.a(passwordInBigInt)) {
            stringBuilder.append((char) b);
        }
        return stringBuilder.toString();
    }

    /**
     * Parses text into a CipherText and decrypts it with key; failures go to the caller's catch.
     */
    private String decryptWithKey(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(text);
        return CryptoUtil.decrypt(cipherText, key);
    }

    /**
     * bool becomes CHECKOUT_RESULT. The extra keys match the ones CheckoutCompleteActivity reads,
     * but productIds is not sent. finish() keeps the user from returning to this screen with back.
     */
    private void openCompleteScreen(Boolean bool) {
        Intent next = new Intent(CheckoutActivity.this, CheckoutCompleteActivity.class);
        next.putExtra("CHECKOUT_RESULT", bool);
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

    // lets other classes open the complete screen
    static void callOpenCompleteScreen(CheckoutActivity activity, Boolean bool) {
        activity.openCompleteScreen(bool);
    }

    /**
     * Takes the bytes in the platform default charset; DEFAULT keeps line breaks in the output.
     */
    public static String encodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    /**
     * Returns the cipher text's string form for decryptWithKey to parse. Its only side effect is
     * storing the raw cipher bytes, read as UTF-8, in decryptedText.
     */
    private String encryptAndStore(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // encrypt and keep the raw cipher bytes as text
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(text, key);
        String cipherTextStr = cipherText.toString();
        byte array[] = cipherText.getBytes();
        decryptedText = new String(array, "UTF-8");
        return cipherTextStr;
    }

    /**
     * The dialog cannot be cancelled; its "OK" button goes to CheckoutDismissListener, which
     * receives this activity.
     */
    private void showSecurityAlert(String message) {
        new AlertDialog.Builder(CheckoutActivity.this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new CheckoutDismissListener(CheckoutActivity.this))
                .create().show();
    }

    /**
     * This is the same kind of dialog as showSecurityAlert but wired to
     * CheckoutDismissRetryListener. onCreate uses it when the password derivation fails.
     */
    private void showInvalidUserAlert(String message) {
        new AlertDialog.Builder(CheckoutActivity.this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new CheckoutDismissRetryListener(CheckoutActivity.this))
                .create().show();
    }

    // lets other classes show the security alert
    static void callShowSecurityAlert(CheckoutActivity activity, String message) {
        activity.showSecurityAlert(message);
    }

    /**
     * The isFinishing guard skips the dialog once the activity is closing, because its window may
     * already be gone; in that case the message is simply dropped.
     */
    final void showPaymentCancelAlert(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(CheckoutActivity.this)
                    .setTitle(getString(R.string.paymentCancel))
                    .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new CheckoutDismissListener2(CheckoutActivity.this))
                    .create().show();
        }
    }

    /**
     * Posts to serverIP + "/deductValue.php" with CheckoutRequest2, CheckoutResponseListener and
     * CheckoutErrorListener2, each built with this activity.
     */
    final void deductValue() {
        CheckoutRequest2 deductValueRequest = new CheckoutRequest2(CheckoutActivity.this,
                Request.Method.POST, this.getString(R.string.serverIP) + "/deductValue.php", new CheckoutResponseListener(this), new CheckoutErrorListener2(this));

        RequestManager.getInstance(this).addRequestSafely(deductValueRequest);
    }

    /**
     * killProcess on the app's own pid ends the process, so System.exit(-1) runs only if that call
     * returns.
     */
    final void killApp() {
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);
        System.exit(-1);
    }

    /**
     * Posts to serverIP + "/getAddress.php" with CheckoutRequest3 and its own listener pair,
     * queued on the same RequestManager instance.
     */
    final void fetchAddress() {
        CheckoutRequest3 fetchAddressRequest = new CheckoutRequest3(CheckoutActivity.this,
                Request.Method.POST, this.getString(R.string.serverIP) + "/getAddress.php", new CheckoutResponseListener2(this), new CheckoutErrorListener3(this));

        RequestManager.getInstance(this).addRequestSafely(fetchAddressRequest);
    }

    /**
     * Empty or null names mark unused cart slots and are dropped. Each of these lists is filtered on its
     * own, so positions line up across the JSON arrays only while every kept slot is non-empty and
     * non-zero in all of them. All four throw NullPointerException when their array is null, as
     * after missing extras.
     */
    final String productNamesJson() {
        JSONArray productNamesJsonArray = new JSONArray();
        for (int count = 0; count < productNames.length; count++) {
            if (productNames[count] != null && !"".equals(productNames[count])) {
                productNamesJsonArray.put(productNames[count]);
            }
        }
        return productNamesJsonArray.toString();
    }

    /**
     * Zero entries are dropped, so [2, 0, 1] becomes "[2,1]".
     */
    final String productQuantitiesJson() {
        JSONArray productQuantitiesJsonArray = new JSONArray();
        for (int count = 0; count < productQuantities.length; count++) {
            if (productQuantities[count] != 0) {
                productQuantitiesJsonArray.put(productQuantities[count]);
            }
        }
        return productQuantitiesJsonArray.toString();
    }

    /**
     * Zero prices are filtered the same way, so a free item disappears from this list while its
     * name stays in productNamesJson.
     */
    final String productUnitPricesJson() {
        JSONArray productUnitPricesJsonArray = new JSONArray();
        for (int count = 0; count < productUnitPrices.length; count++) {
            if (productUnitPrices[count] != 0) {
                productUnitPricesJsonArray.put(productUnitPrices[count]);
            }
        }
        return productUnitPricesJsonArray.toString();
    }

    /**
     * Zero ids are dropped, so [7, 0, 9] becomes "[7,9]".
     */
    final String productIdsJson() {
        JSONArray productIdsJsonArray = new JSONArray();
        for (int count = 0; count < productIds.length; count++) {
            if (productIds[count] != 0) {
                productIdsJsonArray.put(productIds[count]);
            }
        }
        return productIdsJsonArray.toString();
    }

    /**
     * This is the only request onCreate sends. It posts to serverIP + "/getValueByUsername.php"
     * with CheckoutBalanceListener and CheckoutErrorListener.
     */
    private void fetchValueByUsername() {
        CheckoutRequest fetchValueRequest = new CheckoutRequest(CheckoutActivity.this,
                Request.Method.POST, this.getString(R.string.serverIP) + "/getValueByUsername.php", new CheckoutBalanceListener(this), new CheckoutErrorListener(this));

        RequestManager.getInstance(this).addRequestSafely(fetchValueRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        // A failed derivation leaves password null, so the next creation tries it again.
        if (password == null) {
            try {
                // encrypted key, key of key
                String encryptedKey = getString(R.string.encryptedKeyString);
                String keyOfKey = getString(R.string.keyofKeyString);

                // encryption key
                CryptoUtil.CryptoKey keyOfKeyInKey = CryptoUtil.toKey(keyOfKey);
                encryptionKey = CryptoUtil.toKey(decryptWithKey(encryptedKey, keyOfKeyInKey));

                // password key
                String pkString = getString(R.string.passwordKeyString);
                passwordKey = CryptoUtil.toKey(pkString);

                // password
                String encryptedPassword = xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                String ciphertext = encryptAndStore(encryptedPassword, passwordKey);
                String password64 = encodeBase64(ciphertext);
                String decodedPassword = decodeBase64(password64);
                // The encode and decode pair returns the ciphertext unchanged, so this decrypts
                // what encryptAndStore just produced with the same passwordKey.
                password = decryptWithKey(decodedPassword, passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // The return skips loading the cart and sending any request; only the alert
                // remains.
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            }
        }

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras, the totals are 0 and the arrays null, so any JSON builder called
            // later throws NullPointerException.
            if (extras == null) {
                totalPrice= 0;
                productCount = 0;
                deliveryCharge = 0;
                productIds = null;
                productNames = null;
                productQuantities = null;
                productUnitPrices = null;
                productSubtotals = null;
            } else {
                // getInt gives 0 for a missing key and the array getters give null.
                totalPrice= extras.getInt("TOTAL_PRICE");
                productCount = extras.getInt("NUMBER_OF_PRODUCT_EXIST");
                deliveryCharge = extras.getInt("DELIVERY_CHARGE");
                productIds = extras.getIntArray("PRODUCTS_IN_SHOPPING_CART");
                productNames = extras.getStringArray("PRODUCT_NAMES_IN_SHOPPING_CART");
                productQuantities = extras.getIntArray("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
                productUnitPrices = extras.getIntArray("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
                productSubtotals = extras.getIntArray("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
            }
        } else {
            // These read back the Integer and array values that onSaveInstanceState stored; a
            // restored screen keeps them only until the finish() below.
            totalPrice= (Integer) savedInstanceState.getSerializable("TOTAL_PRICE");
            productCount = (Integer) savedInstanceState.getSerializable("NUMBER_OF_PRODUCT_EXIST");
            deliveryCharge = (Integer) savedInstanceState.getSerializable("DELIVERY_CHARGE");
            productIds = (int[]) savedInstanceState.getSerializable("PRODUCTS_IN_SHOPPING_CART");
            productNames = (String[]) savedInstanceState.getSerializable("PRODUCT_NAMES_IN_SHOPPING_CART");
            productQuantities = (int[]) savedInstanceState.getSerializable("PRODUCT_QUANTITIES_IN_SHOPPING_CART");
            productUnitPrices = (int[]) savedInstanceState.getSerializable("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART");
            productSubtotals = (int[]) savedInstanceState.getSerializable("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART");
        }

        // Runs only after the password is decoded and the cart fields are set. A screen recreated
        // while the first one's requests are under way leaves the checkout to them, so it is paid once.
        if (savedInstanceState == null) {
            this.fetchValueByUsername();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the totals and arrays are saved. The name, address, phone, order id and date fields
        // are not, and the recreated screen finishes anyway.
        super.onSaveInstanceState(outState);
        outState.putInt("TOTAL_PRICE", totalPrice);
        outState.putInt("NUMBER_OF_PRODUCT_EXIST", productCount);
        outState.putInt("DELIVERY_CHARGE", deliveryCharge);
        outState.putIntArray("PRODUCTS_IN_SHOPPING_CART", productIds);
        outState.putStringArray("PRODUCT_NAMES_IN_SHOPPING_CART", productNames);
        outState.putIntArray("PRODUCT_QUANTITIES_IN_SHOPPING_CART", productQuantities);
        outState.putIntArray("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", productUnitPrices);
        outState.putIntArray("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", productSubtotals);
    }
}
