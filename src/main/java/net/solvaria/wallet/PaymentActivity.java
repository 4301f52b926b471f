/*
 * Runs one wallet top-up. onCreate decrypts the license key and the working crypto keys, and takes
 * the amount, user name and user ID from the intent, the saved state or the encrypted
 * POST_FINGERPRINT preferences. It then probes the network on a background task before starting a
 * license check. From there, selectSku maps the amount to a SKU and startPurchaseFlow queries
 * existing purchases. Purchase results pass through onActivityResult, a developer-payload check
 * and server-side signature verification. Most session data lives in static fields shared by every
 * instance in the process, and each outcome ends in an alert or a hand-off to another activity.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {

    /**
     * Preference key written into the POST_FINGERPRINT file on every onCreate, always with the
     * value "paymentActivity".
     */
    private String postFingerprintKey = "postFingerprintKey";

    /**
     * Taken from the orderId field of the purchase JSON in onActivityResult before the payload
     * token is compared, so it is set even when the token check fails.
     */
    static String orderId;
    /**
     * Set by startPurchaseFlow from billingClient.a() and then used as the target of the purchase
     * query.
     */
    private h.b.a.a.N inventory;
    static String chargeTitle;
    /**
     * Created in startPurchaseFlow and used by launchPurchase and PurchaseQueryListener, so
     * neither may run before startPurchaseFlow. onDestroy calls c() on it only when it is
     * non-null.
     */
    h.b.a.a.b_2 billingClient;
    /**
     * Chosen by selectSku from the eight amount strings; startPurchaseFlow queries exactly this
     * SKU under the "inapp" type.
     */
    static String sku;
    private SharedPreferences prefs;
    /**
     * Built in onCreate from encryptedKeyString decrypted under the keyofKeyString key. It
     * encrypts and decrypts the amount and user name kept in the POST_FINGERPRINT preferences.
     */
    static CryptoUtil.CryptoKey mCryptoKey;
    private String decryptedString;
    private com.google.android.vending.licensing.LicenseChecker mChecker;
    private com.google.android.vending.licensing.LicenseCheckerCallback mLicenseCheckerCallback;
    // Obfuscator salt; placeholder values
    private static final byte[] SALT = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Left null by the static block. PurchaseListener sets it true on a successful purchase, after
     * which onBackPressed ignores the back key; null counts as not confirmed.
     */
    private static Boolean purchaseConfirmed;
    /**
     * Starts false in the static block and becomes true together with purchaseConfirmed when a
     * purchase succeeds.
     */
    static Boolean purchaseRecorded;
    /**
     * Decrypted once per process in onCreate and passed to the LicenseChecker. Because it is
     * static, later instances skip the decryption.
     */
    private static String licenseKey;
    String purchaseData;
    String purchaseSignature;
    /**
     * Holds the latest value from generateRandomToken; onActivityResult rejects purchase data
     * whose developerPayload differs from it.
     */
    private static String randomToken;
    private static String amountLabel;
    static String username;
    static String addValue;
    static String userId;
    /**
     * Boxed so it can come back null from a saved Bundle; isFingerprintSession and onCreate test
     * for null before unboxing.
     */
    private static Boolean isFromFingerprint;
    /**
     * Sent to PaymentCompleteActivity and stored under "date" by saveTransactionResult.
     */
    String lastTransactionDate;
    String spareDate;
    static String encryptedPartB;
    /**
     * The derivation in onCreate runs only while this is null, so it succeeds at most once per
     * process unless something resets the field.
     */
    static String decryptedPassword;
    /**
     * Created in onCreate just before the network check, on the thread running onCreate. The
     * license callbacks post their follow-up work through it.
     */
    private static Handler handler;
    /**
     * Key built from passwordKeyString and used only for the password round trip in onCreate.
     */
    private static CryptoUtil.CryptoKey passwordCryptoKey;

    static {
        // purchaseConfirmed is not set here and so starts as null.
        isFromFingerprint = false;
        purchaseRecorded = false;
    }

    /**
     * Asks the user to confirm the top-up, or skips the question in a fingerprint session. A
     * finishing activity, or a window token that is no longer valid, leads to the prepare-fail
     * alert instead.
     */
    final void showConfirmDialog() {
        try {
            if (!PaymentActivity.this.isFinishing()) {
                if (isFingerprintSession()) {
                    // A fingerprint session goes straight to the purchase with no dialog.
                    launchPurchase();
                } else {
                    androidx.appcompat.app.AlertDialog.Builder purchaseConfirmAlert = new androidx.appcompat.app.AlertDialog.Builder(this);
                    // Example: with addValue "100" the message is the areYouSureAddValueHKD text,
                    // " 100 ", toYourWallet, the question mark, one space, then noRefund.
                    purchaseConfirmAlert.setMessage(getString(R.string.areYouSureAddValueHKD) + " " +
                            addValue + " " + getString(R.string.toYourWallet) + getString(R.string.questionMark) + " " + getString(R.string.noRefund));
                    purchaseConfirmAlert.setTitle(getString(R.string.addValue));
                    purchaseConfirmAlert.setIcon(getResources().getDrawable(R.drawable.add_value));
                    // All three buttons share one listener, the PaymentDialogListener created by
                    // the field initializer further down.
                    purchaseConfirmAlert.setPositiveButton(getString(R.string.yes), dialogClickListener);
                    purchaseConfirmAlert.setNegativeButton(getString(R.string.no), dialogClickListener);
                    purchaseConfirmAlert.setNeutralButton(getString(R.string.howToPay), dialogClickListener);
                    final AlertDialog purchaseConfirm = purchaseConfirmAlert.show();
                    // Set after show so that neither back nor a touch outside closes the dialog;
                    // the user must press a button.
                    purchaseConfirm.setCancelable(false);
                }
            } else {
                showPrepareFailAlert(getString(R.string.prepareChargingFail));
            }
        } catch (WindowManager.BadTokenException e) {
            showPrepareFailAlert(getString(R.string.prepareChargingFail));
        }
    }

    /**
     * Maps the display amount in addValue to its SKU and starts the purchase query. An amount
     * matching none of the eight strings shows the charge-fail alert and starts nothing. A null
     * addValue throws NullPointerException on the first equals, which sends the user back to
     * sign-in.
     */
    final void selectSku() {

        try {

            // The comparison is exact string equality against the resource text, so any difference
            // in spacing or formatting falls through to the final else.
            if (addValue.equals((getString(R.string.ONE_HUNDRED_DOLLARS_CHARGE)))) {
                amountLabel = getString(R.string.ONE_HUNDRED_DOLLARS_CHARGE);
                // In every matched branch, chargeTitle and amountLabel hold the matched string.
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_100);
            } else if (addValue.equals(getString(R.string.TWO_HUNDRED_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.TWO_HUNDRED_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_200);
            } else if (addValue.equals(getString(R.string.THREE_HUNDRED_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.THREE_HUNDRED_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_300);
            } else if (addValue.equals(getString(R.string.FOUR_HUNDRED_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.FOUR_HUNDRED_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_400);
            } else if (addValue.equals(getString(R.string.FIVE_HUNDRED_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.FIVE_HUNDRED_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_500);
            } else if (addValue.equals(getString(R.string.ONE_THOUSAND_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.ONE_THOUSAND_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_1000);
            } else if (addValue.equals(getString(R.string.TWO_THOUSAND_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.TWO_THOUSAND_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_2000);
            } else if (addValue.equals(getString(R.string.THREE_THOUSAND_DOLLARS_CHARGE))) {
                amountLabel = getString(R.string.THREE_THOUSAND_DOLLARS_CHARGE);
                chargeTitle = amountLabel;
                sku = getString(R.string.sku_3000);
            } else {
                showChargeFailAlert(getString(R.string.chargeTokenFail));
                return;
            }

            // Reached only when one branch matched and set sku.
            startPurchaseFlow();

        } catch (NullPointerException ne) {
            openSignIn();
        }

    }

    /**
     * Null-safe unboxing: a null flag counts as false.
     */
    private boolean isFingerprintSession() {
        return isFromFingerprint != null && isFromFingerprint;
    }

    /**
     * Same shape as every server call in this class: a request object built with this activity,
     * POST, serverIP plus an endpoint path, and a success/error listener pair, queued through
     * RequestManager. The request class chooses what is posted, since no parameters are passed
     * here.
     */
    private void checkUsername() {

        PaymentRequest request = new PaymentRequest(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/checkUsernameByUserID.php",
                new PaymentSuccessListener(this),
                new PaymentErrorListener9(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }


    /**
     * Uses the platform default charset and Base64.DEFAULT, which ends the output with a newline;
     * for example, "ab" becomes "YWI=\n". Preference keys built with it carry that newline, so
     * writers and readers must both go through this method.
     */
    public static String base64Encode(String string) { // Convert to base64 code
        return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }

    final void fetchFingerprint() {

        // Its error side is PaymentErrorListener2, the same class that fetchValueByUsername uses.
        PaymentAuthRequest request = new PaymentAuthRequest(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/getFingerprint.php",
                new PaymentStatusCallback(this),
                new PaymentErrorListener2(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void fetchLastTransactionDate() {

        LastTransactionDateRequest request = new LastTransactionDateRequest(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new PaymentResponseListener7(this),
                new PaymentErrorListener6(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void fetchVipValueLimit() {

        PaymentRequest3 request = new PaymentRequest3(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/getVIPValueLimitForAddValue.php",
                new PaymentResponseListener(this),
                new PaymentErrorListener8(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    /**
     * Called at the end of every PurchaseQueryListener callback.
     */
    private void fetchValueByUsername() {

        PaymentRequest4 request = new PaymentRequest4(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/getValueByUsername.php",
                new PaymentResponseListener2(this),
                new PaymentErrorListener2(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    /**
     * Resets the "RecordPrefsName" flag in the default shared preferences, not in the
     * POST_FINGERPRINT file.
     */
    final void clearRecordPrefs() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    /**
     * Both this and reportPaymentFailWithResponse post to reportPaymentFail.php. They differ only
     * in the request class and the listener pair, so callers choose by the follow-up they need.
     */
    final void reportPaymentFail() {

        PaymentRequest9 request = new PaymentRequest9(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/reportPaymentFail.php",
                new PaymentResponseListener8(this),
                new PaymentErrorListener7(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void reportPaymentFailWithResponse() {

        // Pairs PaymentFailListener with PaymentIgnoreErrorListener on the error side.
        PaymentRequest8 request = new PaymentRequest8(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/reportPaymentFail.php",
                new PaymentFailListener(this),
                new PaymentIgnoreErrorListener(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void setAddValueCountAndSum() {

        PaymentRequest7 request = new PaymentRequest7(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/setAddValueCountAndSum.php",
                new PaymentResponseListener6(this),
                new PaymentErrorListener5(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void fetchIncome() {

        // The error slot here holds PaymentCompleteListener rather than one of the numbered error
        // listeners.
        PaymentRequest6 request = new PaymentRequest6(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/income.php",
                new PaymentResponseListener5(this),
                new PaymentCompleteListener(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    final void setTransactionsIncomeHistory() {

        // PaymentStringListener takes the success slot and PaymentResponseListener4 the error
        // slot.
        PaymentAddValueRequest request = new PaymentAddValueRequest(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/setTransactionsIncomeHistory.php",
                new PaymentStringListener(this),
                new PaymentResponseListener4(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    /**
     * Returns to the amount screen with the user name and ID, then finishes, so back will not
     * return here.
     */
    final void openAddValueActivity() {
        Intent i = new Intent(this, AddValueActivity.class);
        i.putExtra("USERNAME", username);
        i.putExtra("USER_ID", userId);
        startActivity(i);
        finish();
    }

    /**
     * Runs PaymentRunnable on the handler's thread instead of on the license callback's thread.
     */
    private void postLicensedRunnable() {
        handler.post(new PaymentRunnable(this));
    }

    /**
     * Builds the client from this activity and the application's manager, calls b(), registers a
     * PurchaseListener and keeps the result of a() in inventory. It then queries that object with
     * a request for type "inapp" and the current sku, reporting to a new PurchaseQueryListener.
     * sku must already be set by selectSku.
     */
    private void startPurchaseFlow() {
        billingClient = h.b.a.a.z.a(this, CheckoutApplication.from(this).getManager());
        billingClient.b();
        billingClient.a(new PaymentActivity.PurchaseListener());
        inventory = billingClient.a();
        h.b.a.a.N inventoryRef = inventory;
        h.b.a.a.N.d_2 requestBuilder = h.b.a.a.N.d_2.b();
        requestBuilder.c();
        requestBuilder.a("inapp", sku);
        PaymentActivity.PurchaseQueryListener purchaseQueryListener = new PurchaseQueryListener();
        inventoryRef.a(requestBuilder, purchaseQueryListener);
    }

    /**
     * Reads the user name saved encrypted in POST_FINGERPRINT and opens FingerprintActivity unless
     * it decodes to "invalidUsername". A missing entry hands the literal default to decryptString.
     * Decryption or decoding failures and null values end in the invalid-user alert.
     */
    final void verifyFingerprintUser() {

        try {

            String persistedUsername = base64Decode(decryptString(getPreferenceOrDefault(base64Encode("username"), "POST_FINGERPRINT"), mCryptoKey));

            if (persistedUsername.equals("invalidUsername")) {
                showInvalidDataAlert(getString(R.string.invalidData));
            } else {
                Intent openFingerprintActivity = new Intent(PaymentActivity.this, FingerprintActivity.class);
                startActivity(openFingerprintActivity);
                finish();
            }

        } catch (UnsupportedEncodingException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
        } catch (GeneralSecurityException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
        } catch (NullPointerException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
        }

    }

    /**
     * Same hand-off as openAddValueActivity, but to HowToAddValueActivity.
     */
    final void openHowToAddValue() {
        Intent i = new Intent(this, HowToAddValueActivity.class);
        i.putExtra("USERNAME", username);
        i.putExtra("USER_ID", userId);
        startActivity(i);
        finish();
    }

    /**
     * Passes a PaymentInventoryListener to billingClient.b; billingClient must already have been
     * created by startPurchaseFlow.
     */
    final void launchPurchase() {
        billingClient.b(new PaymentInventoryListener(this));
    }

    /**
     * Records the fail string through saveTransactionResult before leaving, so the stored record
     * matches the "FAIL" extra.
     */
    final void showFailResult() {
        saveTransactionResult(getString(R.string.fail));
        Intent i = new Intent(this, PaymentCompleteActivity.class);
        i.putExtra("ADD_VALUE_RESULT", "FAIL");
        i.putExtra("ADD_VALUE", addValue);
        i.putExtra("USERNAME", username);
        i.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(i);
        finish();
    }

    /**
     * Mirror of showFailResult with the success string and "SUCCESS".
     */
    final void showSuccessResult() {
        saveTransactionResult(getString(R.string.success));
        Intent i = new Intent(this, PaymentCompleteActivity.class);
        i.putExtra("ADD_VALUE_RESULT", "SUCCESS");
        i.putExtra("ADD_VALUE", addValue);
        i.putExtra("USERNAME", username);
        i.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(i);
        finish();
    }

    // XORs two base-36 numbers and maps the resulting bytes to characters
    private String xorDecode(String first, String second) {
        // Example: a first argument "z" is 35 in base 36 and a second argument "1" is 1; their XOR
        // is 34, and that BigInteger is what h.a.a.a.a.a_2.a receives.
        BigInteger b = new BigInteger(first, 36);
        byte[] bytes = h.a.a.a.a.a_2.a(b.xor(new BigInteger(second, 36)));
        StringBuilder sb = new StringBuilder();
        for (byte value : bytes) {
            // Each byte is cast straight to a char with sign extension, so bytes 0 to 127 map one
            // to one and negative bytes become chars from U+FF80 upward.
            sb.append((char) value);
        }
        return sb.toString();
    }

    private String decryptString(String st, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        // Parses st into a CipherText and decrypts it with key. The checked exceptions go to
        // callers, which turn them into alerts.
        return CryptoUtil.decryptCipherText(new CryptoUtil.CipherText(st), key);
    }

    /**
     * Posts the signature and purchase data to verifySignature.php. The request code, result code
     * and intent travel inside the PaymentVerifyListener, so the success path can use them after
     * the server answers.
     */
    private void verifySignature(String Signature, String Data, int requestCode, int resultCode, Intent intent) {

        PaymentRequest2 request = new PaymentRequest2(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/verifySignature.php",

                new PaymentVerifyListener(
                        this,
                        requestCode,
                        resultCode,
                        intent
                ),
                new PaymentVerifyErrorCallback(this),
                Signature,
                Data
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    /**
     * Writes into the named preference file and also repoints the prefs field to it. apply() saves
     * asynchronously, so the call returns before the write reaches disk.
     */
    final void savePreference(String key, String val, String preferenceName) {

        prefs = getSharedPreferences(preferenceName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();

    }

    private void initLicenseCheck() {
        mLicenseCheckerCallback = new LicenseCallback();
        mChecker = new com.google.android.vending.licensing.LicenseChecker(
                this,
                new com.google.android.vending.licensing.n(
                        this,
                        new com.google.android.vending.licensing.AESObfuscator(
                                SALT,
                                getPackageName(),
                                "android_id")),
                licenseKey
        );
        mChecker.checkAccess(mLicenseCheckerCallback);
    }

    /**
     * Decodes with Base64.DEFAULT and builds the string with the platform default charset.
     * Malformed input makes Base64.decode throw IllegalArgumentException, which onCreate catches.
     */
    public static String base64Decode(String string) {
        return new String(
                Base64.decode(
                        string,
                        Base64.DEFAULT
                )
        );
    }

    /**
     * A missing key comes back as the empty string.
     */
    private String getPreference(String key, String preferenceName) {
        prefs = getSharedPreferences(preferenceName, MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Returns the string form of the CipherText built by CryptoUtil.encrypt. As a side effect, its
     * bytes are decoded as UTF-8 into decryptedString.
     */
    String encryptText(String encryptedText, CryptoUtil.CryptoKey hashKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(encryptedText, hashKey);
        String result = cipherText.toString();

        decryptedString = new String(
                cipherText.getBytes(),
                "UTF-8"
        );

        return result;
    }

    /**
     * Sends the user to SignInActivity with both the back-press and verify-password flags set,
     * then finishes.
     */
    final void openSignIn() {

        Intent i = new Intent(
                this,
                SignInActivity.class
        );
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        finish();

    }

    /**
     * Like getPreference, but a missing key yields "invalidUsername", which verifyFingerprintUser
     * tests for after decoding.
     */
    private String getPreferenceOrDefault(String key, String preferenceName) {
        prefs = getSharedPreferences(preferenceName, MODE_PRIVATE);
        return prefs.getString(key, "invalidUsername");
    }

    /**
     * The alerts below share one pattern: skipped while the activity is finishing, titled
     * securityAlertTitle, not cancelable, with one button whose listener decides what happens
     * next. This one uses PaymentDismissClickListener.
     */
    final void showChargeFailAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDismissClickListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Shown for key-derivation, decryption and decoding failures; OK goes to
     * PaymentDialogListener5.
     */
    final void showInvalidUserAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDialogListener5(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * OK is handled by PaymentConfirmDismissListener.
     */
    final void showPrepareFailAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentConfirmDismissListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Uses the same PaymentCancelDismissListener as showDiscontinueAlert.
     */
    private void showStartErrorAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentCancelDismissListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Same listener as showStartErrorAlert, but the button reads the discontinue string. Used when
     * the license key cannot be decrypted or the network probe fails.
     */
    final void showDiscontinueAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getString(R.string.discontinue), new PaymentCancelDismissListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * OK is handled by PaymentDialogListener4.
     */
    final void showGenericAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDialogListener4(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Shown by verifyFingerprintUser when the stored name decodes to "invalidUsername".
     */
    private void showInvalidDataAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDialogListener6(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * OK is handled by PaymentDialogListener3.
     */
    final void showPurchaseAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDialogListener3(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Posts a PaymentRunnable3 carrying msg to the handler, so the message is handled on the
     * handler's thread.
     */
    private void postLicenseMessage(String msg) {

        handler.post(new PaymentRunnable3(this, msg));

    }

    /**
     * Keeps one transaction record in the default shared preferences; each call overwrites the
     * previous values under the same seven keys.
     */
    private void saveTransactionResult(String result) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("from", getString(R.string.app_name));
        editor.putString("to", username);
        editor.putString("value", addValue);
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.addValue));
        editor.putString("attribute", getString(R.string.income));
        editor.putString("result", result);
        editor.apply();

    }

    /**
     * Titled paymentCancel rather than securityAlertTitle.
     */
    final void showPaymentCancelAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.paymentCancel));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new PaymentDialogClickListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Titled addValueFail, with an iUnderstand button.
     */
    final void showAddValueFailAlert(String msg) {

        if (!isFinishing()) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.addValueFail));
            alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getString(R.string.iUnderstand), new PaymentDialogListener2(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Called from PurchaseListener right after it sets purchaseRecorded and purchaseConfirmed.
     */
    private void submitAddValue() {

        PaymentRequest5 request = new PaymentRequest5(
                this,
                Request.Method.POST, // POST
                getString(R.string.serverIP) + "/addValue.php",

                new PaymentResponseListener3(this),
                new PaymentErrorListener4(this)
        );

        RequestManager.getInstance(this).addRequestSafely(request);

    }

    /**
     * Created at construction, so it exists before showConfirmDialog attaches it to all three
     * buttons.
     */
    DialogInterface.OnClickListener dialogClickListener = new PaymentDialogListener(this);

    /**
     * Purchase data and signature come from the result intent's extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        purchaseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        if (purchaseData != null) {

            try {
                JSONObject obj = new JSONObject(purchaseData);
                String responseToken = obj.getString("developerPayload");
                // Stored before the token comparison, so it holds the new value whether or not the
                // check below passes.
                orderId = obj.getString("orderId");

                // Checks the payload echoed in the purchase against the token from
                // generateRandomToken. Only a match goes on to server-side verification.
                if (!responseToken.equals(randomToken)) {
                    showChargeFailAlert(getString(R.string.chargeTokenFail));
                } else {
                    verifySignature(purchaseSignature, purchaseData, requestCode, resultCode, data);

                }

            } catch (JSONException e) {
                // Reached when the purchase JSON does not parse or lacks developerPayload or
                // orderId.
                showPrepareFailAlert(getString(R.string.prepareChargingFail));
            }

        } else {
            // No purchase data means nothing was bought, so the user goes back to the amount
            // screen.
            openAddValueActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Once a purchase succeeds, back is swallowed, so the user cannot leave while the
        // add-value request is running.
        if (purchaseConfirmed == null || !purchaseConfirmed) {
            super.onBackPressed();
            openAddValueActivity();
        }
    }

    /**
     * The order matters: the license key, then the crypto keys, then the inputs, then the
     * preference writes. Each stage can show an alert and return, and only when all pass are the
     * handler and the network check started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs only for the first instance in the process. Any failure shows the discontinue alert
        // and stops onCreate before the network and license checks.
        if (licenseKey == null)
            try {
                licenseKey = decryptString("WT9wvyL3mDDM2bBEgTAJXQ==:GIFX3AmPlANrGYYvYA27CBD7nN19pAhC+iwduws5T2s=:xpXNdl9BUPLIZMN7qEN4GsK53HNVwmyOi5afRigSPWbrWzWd0hJkDG3D9LHcRj0EQ2LXQv9El/XpH8V8K+QWq2Wsz7bFXx5RLxWSuCiAtBGvuL44mBXrSvA/NdTLpKwpjZvgtO6Pe7vc4FB7kfvpDAB2V+6cF6V/if7qk8wF2dUDxriMR1Wc+RZOzJT1SbGX8Yenz/OxCrA4rq0x35ALPBwzjhJOcc4wFH8sD7iwxa8v+4ntEoAaZ2QJ39q9ZNXHt/wzagkE9M5uPoAdqCVy7WyueuN1W0C7uzmMY6jpVRNAxYXPvQ08z0yy76d5GDvAW5jXLSgK7BIPXrU/oPmbbegd4jba/7Ra7kRGMMY44vpcfP2CLLkLg4N6DDuU5sljzk4tUcqzVx+LFx3TE0T2477ccAkrjPsm3HP6I2LrVkCCCfU6gsA8F+ewCx/7FGXnxxQGyhwPcKaTt8i1Q5SlH0K+QBk6VCoan/J2Rlw2oAyO9Sp93yQ+dd9fUuIqEHuJt8arLttEImAqIDJo5d/STQ==", CryptoUtil.toCryptoKey("u0UBHKxRF9TaSyPW1EwYJA==:YAVIGuByyVrNorMGp0mfXGY2BBUB73kOh3myusbGM98="));
            } catch (InvalidKeyException e) {
                showDiscontinueAlert(getString(R.string.chargeTokenFail));
                return;
            } catch (UnsupportedEncodingException e) {
                showDiscontinueAlert(getString(R.string.chargeTokenFail));
                return;
            } catch (GeneralSecurityException e) {
                showDiscontinueAlert(getString(R.string.chargeTokenFail));
                return;
            } catch (IllegalArgumentException e) {
                showDiscontinueAlert(getString(R.string.chargeTokenFail));
                return;
            } catch (NullPointerException e) {
                showDiscontinueAlert(getString(R.string.chargeTokenFail));
                return;
            }

        // Derives mCryptoKey, passwordCryptoKey and decryptedPassword. decryptedPassword is set
        // only after every step succeeds, so a failure leaves it null and the block runs again on
        // the next onCreate.
        if (decryptedPassword == null) {
            try {
                mCryptoKey = CryptoUtil.toCryptoKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.toCryptoKey(getString(R.string.keyofKeyString))));
                passwordCryptoKey = CryptoUtil.toCryptoKey(getString(R.string.passwordKeyString));
                // xorDecode of the two resource parts is encrypted under passwordCryptoKey and
                // Base64-encoded. The next line Base64-decodes and decrypts it with the same key.
                String Password = base64Encode(encryptText(xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordCryptoKey));
                String decryptedPasswordPartB = decryptString(base64Decode(Password), passwordCryptoKey);
                decryptedPassword = decryptedPasswordPartB;
            } catch (InvalidKeyException e) {
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException e) {
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            } catch (GeneralSecurityException e) {
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException e) {
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showInvalidUserAlert(getString(R.string.invalidUser));
                return;
            }
        }

        // A fresh start reads the intent extras; a recreated activity reads the keys written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                username = null;
                userId = null;
                addValue = null;
                // With no extras, isFromFingerprint is false, so the non-fingerprint branch below
                // runs with null values.
                isFromFingerprint = false;
            } else {
                addValue = extras.getString("ADD_VALUE");
                username = extras.getString("USERNAME");
                // getBoolean returns false when the extra is missing.
                isFromFingerprint = extras.getBoolean("IS_FROM_FINGERPRINT");
                userId = extras.getString("USER_ID");
            }

        } else {

            addValue = (String) savedInstanceState.getSerializable("ADD_VALUE");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            isFromFingerprint = (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
            userId = (String) savedInstanceState.getSerializable("USER_ID");

        }

        savePreference(postFingerprintKey, "paymentActivity", "POST_FINGERPRINT");

        try {

            // Rebuilt here even when the block above was skipped, so the preference work below
            // always has a key.
            mCryptoKey = CryptoUtil.toCryptoKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.toCryptoKey(getString(R.string.keyofKeyString))));
            if (isFromFingerprint != null) {

                if (isFromFingerprint) {

                    // Restores the amount and user name saved by an earlier non-fingerprint run.
                    // Each stored value is the Base64 of the plain text, then encrypted, so
                    // reading undoes both layers.
                    addValue = base64Decode(decryptString(getPreference(base64Encode("addValueString"), "POST_FINGERPRINT"), mCryptoKey));
                    username = base64Decode(decryptString(getPreference(base64Encode("username"), "POST_FINGERPRINT"), mCryptoKey));

                    if (addValue == null || username == null) {
                        showStartErrorAlert(getString(R.string.prepareChargingFail));
                        return;
                    }

                } else {

                    // The username check is queued before the values are saved, and whether or not
                    // the checks below pass.
                    checkUsername();
                    // The keys are the Base64 forms of "addValueString" and "username", matching
                    // the reads in the fingerprint branch and in verifyFingerprintUser.
                    savePreference(base64Encode("addValueString"), encryptText(base64Encode(addValue), mCryptoKey), "POST_FINGERPRINT");
                    savePreference(base64Encode("username"), encryptText(base64Encode(username), mCryptoKey), "POST_FINGERPRINT");

                    // A null addValue or username has already thrown NullPointerException inside
                    // base64Encode, which the catch below turns into the invalid-user alert, so
                    // this test in effect guards userId.
                    if (addValue == null || username == null || userId == null) {
                        showStartErrorAlert(getString(R.string.prepareChargingFail));
                        return;
                    }

                }

            }

        } catch (InvalidKeyException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
            return;
        } catch (UnsupportedEncodingException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
            return;
        } catch (GeneralSecurityException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
            return;
        } catch (IllegalArgumentException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
            return;
        } catch (NullPointerException e) {
            showInvalidUserAlert(getString(R.string.invalidUser));
            return;
        }

        // The handler must exist before the license check, because its callbacks post through it.
        // It is created after every early return.
        handler = new Handler();
        // Probes connectivity off the UI thread; a reachable host leads to initLicenseCheck.
        NetworkCheckTask<Object> networkCheckTask = new NetworkCheckTask<>(this);
        networkCheckTask.execute();

    }

    @Override
    protected void onDestroy() {
        // The billing client exists only if startPurchaseFlow ran.
        if (billingClient != null) {
            billingClient.c();
        }
        if (mChecker != null) {
            mChecker.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The keys match the getSerializable calls in onCreate. The flag is stored boxed, so a null
     * value survives the round trip.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ADD_VALUE", addValue);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("IS_FROM_FINGERPRINT", isFromFingerprint);
        outState.putSerializable("USER_ID", userId);
    }

    /**
     * Receives the license result through three methods that each take a reason code. Each does
     * nothing while the activity is finishing, and otherwise hands work to the handler.
     */
    private class LicenseCallback implements com.google.android.vending.licensing.LicenseCheckerCallback {

        /**
         * Continues the top-up by posting PaymentRunnable.
         */
        @Override
        public void a(int reason) {

            if (PaymentActivity.this.isFinishing()) {
                return;
            }

            postLicensedRunnable();

        }

        /**
         * Shows the chargeTokenFail message whatever the reason code.
         */
        @Override
        public void b(int reason) {

            if (PaymentActivity.this.isFinishing()) {

            }

            else {

                postLicenseMessage(getString(R.string.chargeTokenFail));

            }

        }

        @Override
        public void c(int reason) {

            if (PaymentActivity.this.isFinishing()) {

            }

            else {

                // 561 and any unlisted code give notPermit; only 291 gives cannotLogin.
                if (reason == 561) {
                    postLicenseMessage(getString(R.string.notPermit));
                } else if (reason == 291) {
                    postLicenseMessage(getString(R.string.cannotLogin));
                } else {
                    postLicenseMessage(getString(R.string.notPermit));
                }

            }

        }

    }

    /**
     * Builds an 18-character token from 36 upper-case letters and digits using SecureRandom,
     * stores it in randomToken and returns it. Each call replaces the previous token, so
     * onActivityResult compares only against the latest one.
     */
    protected String generateRandomToken() {

        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        String allowedString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        while (sb.length() < 18) { // length of the random string.
            // nextFloat lies in [0,1), so the index stays within 0..35. For example, 0.5 × 36 =
            // 18, which picks 'S'.
            int index = (int) (random.nextFloat() * allowedString.length());
            sb.append(allowedString.charAt(index));

        }

        randomToken = sb.toString();
        return randomToken;

    }

    /**
     * Runs the connectivity probe on a background thread; AsyncTask delivers its result to
     * onPostExecute on the UI thread, where dialogs and the license check may start.
     */
    private class NetworkCheckTask<T> extends AsyncTask<Object, Void, Boolean> {

        private Context context;
        private boolean cancelled = false;

        public NetworkCheckTask(Context context) {
            this.context = context;
        }

        @Override protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Boolean hasInternet) {
            // A reachable host starts the license check; otherwise the discontinue alert ends the
            // flow.
            if (hasInternet) {
                initLicenseCheck();
            } else {
                showDiscontinueAlert(getString(R.string.noInternetConnection));
            }
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            try {

                // Connect to the probe host set in the string resources to check for connection
                int timeoutMs = 1500;
                // A plain TCP connect that completes within 1500 ms counts as online. Any
                // IOException, including a timeout or an unresolved host, counts as offline.
                Socket sock = new Socket();
                SocketAddress sockaddr = new InetSocketAddress(getString(R.string.connectivityHost), Integer.parseInt(getString(R.string.connectivityPort)));
                sock.connect(sockaddr, timeoutMs);
                sock.close();
                return true;

            } catch (IOException e) {
                return false;
            }

        }

    }

    /**
     * Receives the purchase outcome: the two-argument a handles failures and the one-argument a
     * handles success.
     */
    private class PurchaseListener extends h.b.a.a.H<h.b.a.a.Z> {

        @Override
        public void a(int i, Exception exception) {

            // The failure is matched by text: the exception's full stack trace is rendered into a
            // string and searched for response names.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            String stackTrace = stringWriter.toString();

            // A user cancel returns quietly to the amount screen, an already-owned item gets the
            // prepare-fail alert, and anything else gets the charge-fail alert.
            if (stackTrace.contains("USER_CANCELED")) {

                openAddValueActivity();

            } else if (stackTrace.contains("ITEM_ALREADY_OWNED")) {

                showPrepareFailAlert(getString(R.string.prepareChargingFail));

            } else {

                showChargeFailAlert(getString(R.string.chargeTokenFail));

            }

        }

        @Override
        public void a(h.b.a.a.Z purchase) {

            // These flags lock out the back key before submitAddValue posts to addValue.php.
            purchaseRecorded = true;
            purchaseConfirmed = true;
            submitAddValue();

        }

    }

    /**
     * Collects "inapp" entries in PURCHASED state and hands any it finds to billingClient.b inside
     * a ListRequestSender. It then asks the server for the user's balance.
     */
    class PurchaseQueryListener implements h.b.a.a.N.a_2 {

        private PurchaseQueryListener() { }

        @Override
        public void a(h.b.a.a.N.c_2 purchases) {

            List purchaseList = new ArrayList<>();
            if (purchases != null) {
                h.b.a.a.N.b_2 result = purchases.a("inapp");
                // Items are read only when the result's b flag is true.
                if (result.b) {
                    for (int i = 0; i < result.a().size(); i++) {
                        h.b.a.a.ra skuDetails = (h.b.a.a.ra) result.a().get(i);
                        // Entries for which this lookup returns null are skipped.
                        h.b.a.a.Z purchase = result.a(skuDetails, h.b.a.a.Z.a_2.PURCHASED);
                        if (purchase != null) {
                            purchaseList.add(purchase);
                        }
                    }
                }
                // With an empty list, nothing is sent to the billing client.
                if (purchaseList.size() > 0) {
                    PaymentActivity.PurchaseQueryListener listener = PaymentActivity.PurchaseQueryListener.this;
                    PaymentResultListener resultListListener = new PaymentResultListener(listener);
                    PaymentActivity.this.billingClient.b(new ListRequestSender(listener, purchaseList, resultListListener));
                }
            }

            // Runs whether or not purchases were found, and also when purchases is null.
            fetchValueByUsername();

        }

    }

}
