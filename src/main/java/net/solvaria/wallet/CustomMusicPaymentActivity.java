/*
 * Runs the purchase of custom music for 400 HKD from the user's wallet. onCreate derives a
 * process-wide password once from string resources through CryptoUtil, then resolves the username
 * and fingerprint flag. It records both in the "POST_FINGERPRINT" preferences. Then it either asks
 * the user to confirm the charge or, when returning from fingerprint checking, goes straight to
 * the balance request. Each network step goes through RequestManager with request and listener
 * classes that are given this activity. The package-private methods (submitPayment,
 * onPaymentSuccess, onPaymentFail, hideProgress, the goTo methods and alerts) are the entry points
 * exposed to those classes.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CustomMusicPaymentActivity extends AppCompatActivity {

    /**
     * These fields are package-visible so the request and listener classes can read or set them.
     * transactionDate is only read here, by saveTransaction and the result intents, so it is null
     * unless set elsewhere first.
     */
    String transactionValue,transactionDate,username;
    /**
     * A null value is treated the same as false, which leaves back navigation enabled.
     */
    Boolean backDisabled;
    private ProgressBar progressBar;
    private SharedPreferences preferences;
    /**
     * This is the preference key under which this activity's name is recorded in the
     * "POST_FINGERPRINT" file.
     */
    private String fingerprintKey = "postFingerprintKey";
    private Boolean isFromFingerprint = false;
    private CryptoUtil.CryptoKey passwordKey;
    /**
     * encryptText overwrites this with the latest ciphertext bytes, read as a UTF-8 string.
     */
    private String encryptedValue;
    private CryptoUtil.CryptoKey encryptionKey;
    /**
     * The password is static, so it is computed once per process and shared by later instances. If
     * derivation fails it stays null and the next onCreate tries again.
     */
    static String password;
    DialogInterface.OnClickListener paymentChoiceListener = new CustomMusicPaymentDialogListener3(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_music_payment);

        if (null == password) {
            try {
                String encString = getString(R.string.encryptedKeyString);
                String keyString = getString(R.string.keyofKeyString);
                CryptoUtil.CryptoKey keyOfKey = CryptoUtil.toKey(keyString);

                String cipherText = getString(R.string.passwordKeyString);

                // The encryption key is stored encrypted with a second key
                encryptionKey = CryptoUtil.toKey(decryptText(encString, keyOfKey));
                // passwordKey is used both to encrypt and to decrypt the rebuilt password below.
                passwordKey = CryptoUtil.toKey(cipherText);

                String passwordPartA = getString(R.string.passwordPartA);
                String passwordPartB = getString(R.string.passwordPartB);

                // The password is rebuilt from two parts, then round-tripped through the cipher and Base64
                password = decryptText(decodeBase64(encodeBase64(encryptText(xorBase36Strings(passwordPartA, passwordPartB), passwordKey))), passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
                // Any parse or cipher failure, including a NumberFormatException from the base-36
                // parsing, shows the discontinue alert. The return then skips the username setup
                // and payment dialog entirely.
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }
        }

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                username = null;
                isFromFingerprint = false;
            } else {
                username = extras.getString("USERNAME");
                isFromFingerprint = extras.getBoolean("IS_FROM_FINGERPRINT");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            // The cast passes a missing entry through as null, which the null check below
            // tolerates.
            isFromFingerprint = (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
        }

        // This activity's name is written on every creation, before the fingerprint branch, so the
        // same preference file records which screen started the fingerprint flow.
        putPreference(fingerprintKey, "CustomMusicPaymentActivity", "POST_FINGERPRINT");

        if (isFromFingerprint != null) {
            if (isFromFingerprint) {
                // Returning from fingerprint, the username is restored from what the earlier
                // non-fingerprint pass stored. It is an empty string if nothing was stored.
                username = getPreference("username", "POST_FINGERPRINT");
            } else {
                // On the first pass the username is saved so the fingerprint return can recover
                // it.
                putPreference("username", username, "POST_FINGERPRINT");            }
        }

        confirmPayment();
    }

    private void confirmPayment() {
        // When fingerprint checking is already done, confirmation is skipped and the balance is
        // fetched directly. Otherwise a non-cancelable yes/no dialog is shown, and both buttons
        // share paymentChoiceListener.
        if (hasFingerprintFlag()) {
            fetchValueByUsername();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.chargeHKD) + " 400 " + getString(R.string.fromYourWallet) + " " + getString(R.string.noRefund));
            builder.setTitle(getString(R.string.purchase));
            builder.setIcon(getResources().getDrawable(R.drawable.shopping_cert));
            builder.setPositiveButton(getString(R.string.yes), paymentChoiceListener);
            builder.setNegativeButton(getString(R.string.no), paymentChoiceListener);
            AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
        }
    }

    private boolean hasFingerprintFlag() {
        // Checking for null first avoids a NullPointerException when the Boolean is unboxed.
        return null != isFromFingerprint && isFromFingerprint == true;
    }

    private void showSecurityAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        // The three alert variants differ only in button text and listener, so the OK or
        // discontinue action decides where the user goes next.
        builder.setPositiveButton("OK", new CustomMusicPaymentDialogListener2(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showDiscontinueAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new CustomMusicPaymentDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    void showSecurityAlertOk(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CustomMusicPaymentDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void saveTransaction(String result) {
        // All fields use fixed keys in the default preferences, so each call overwrites the
        // previous record and only the latest transaction is kept. "value" is the fixed 400 shown
        // in the confirmation dialog.
        SharedPreferences.Editor transactionHistoryEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        transactionHistoryEditor.putString("from", username);
        transactionHistoryEditor.putString("to", getString(R.string.app_name));
        transactionHistoryEditor.putString("value", "400");
        transactionHistoryEditor.putString("date", transactionDate);
        transactionHistoryEditor.putString("type", getString(R.string.purchase));
        transactionHistoryEditor.putString("attribute", getString(R.string.expense));
        transactionHistoryEditor.putString("result", result);
        transactionHistoryEditor.apply();
    }

    private void putPreference(String key, String value, String name) {
        // The named file is reopened on each call and kept in `preferences`. apply writes
        // asynchronously.
        preferences = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String getPreference(String key, String name) {
        preferences = getSharedPreferences(name, Context.MODE_PRIVATE);
        // An empty string is returned when the key is missing.
        return preferences.getString(key, "");
    }

    void fetchFingerprint() {
        CustomMusicPaymentRequest2 stringRequest = new CustomMusicPaymentRequest2(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getFingerprint.php",
                new CustomMusicResponseListener(this),
                new CustomMusicPaymentErrorListener(this)
        );
        // fetchFingerprint, fetchLastTransactionDate, fetchValueByUsername, saveExpenseHistory and
        // submitPayment all queue through the same RequestManager instance.
        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    void fetchLastTransactionDate(){
        CustomMusicAuthRequest stringRequest = new CustomMusicAuthRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new CustomMusicTransactionDateListener(this),
                new PaymentErrorListener(this)
        );
        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    void fetchValueByUsername() {
        // The progress bar stays visible until hideProgress is called.
        showProgress();
        CustomMusicRequest stringRequest = new CustomMusicRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getValueByUsername.php",
                new BalanceCheckListener(this),
                new CustomMusicErrorListener(this)
        );
        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    void saveExpenseHistory(){
        showProgress();

        CustomMusicPaymentRequest stringRequest = new CustomMusicPaymentRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php",
                new CustomMusicSuccessListener(this),
                new CustomMusicPaymentResponseListener(this)
        );
        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }

    void goToDescription() {
        Intent intent = new Intent(CustomMusicPaymentActivity.this, CustomMusicDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    void submitPayment() {
        showProgress();
        CustomMusicPaymentRequest3 stringRequest = new CustomMusicPaymentRequest3(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/customMusicPayment.php",
                new CustomMusicResultHandler(this),
                new CustomMusicPaymentErrorListener2(this)
        );

        RequestManager.getInstance(this).addRequestSafely(stringRequest);
    }


    public static String encodeBase64(String text) {
        // getBytes uses the platform default charset. Base64.DEFAULT wraps lines and appends a
        // newline, which decodeBase64's DEFAULT decoding accepts.
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }

    private String encryptText(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(text, key);
        // The toString form is what decryptText later parses back with the CipherText(String)
        // constructor.
        String storedText = cipherText.toString();
        byte[] cipherSms = cipherText.getBytes();
        encryptedValue = new String(cipherSms, "UTF-8");
        return storedText;
    }

    private String decryptText(String encryptedText, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(encryptedText);
        return CryptoUtil.decrypt(cipherText, key);
    }

    // XORs two base-36 numbers and turns the resulting bytes into characters
    private String xorBase36Strings(String a, String b) {
        // With radix 36, for example "z" is 35 and "1" is 1, so their XOR is 34. Empty or invalid
        // input throws NumberFormatException, which onCreate catches.
        BigInteger p = new BigInteger(a, 36);
        BigInteger q = new BigInteger(b, 36);
        BigInteger result = p.xor(q);

        StringBuilder sb = new StringBuilder();
        for (byte c : h.a.a.a.a.a_2.a(result)) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    void goToOpen(){
        Intent intent = new Intent(CustomMusicPaymentActivity.this, OpenActivity.class);
        // Unlike the other screens, OpenActivity receives the username under the lower-case key
        // "username".
        intent.putExtra("username", username);
        startActivity(intent);
        finish();
    }

    void goToFingerprint() {
        // No extras are passed. On return, onCreate relies on the "POST_FINGERPRINT" preferences
        // for the username.
        startActivity(new Intent(this, FingerprintActivity.class));
        finish();
    }

    void goToSignIn() {
        Intent intent = new Intent(CustomMusicPaymentActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    void clearRecordPrefs() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Only the "RecordPrefsName" flag in the default preferences is reset, to false.
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    void hideProgress(){
        // The bar is looked up again on each call rather than cached from onCreate.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress(){
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    void onPaymentFail() {
        // The failure path mirrors onPaymentSuccess except for the history result and the "FAIL"
        // extra. Both finish this activity.
        saveTransaction(getString(R.string.fail));
        Intent intent = new Intent(CustomMusicPaymentActivity.this, CustomMusicPaymentCompleteActivity.class);
        intent.putExtra("CUSTOM_MUSIC_PAYMENT_RESULT", "FAIL");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", transactionDate);
        startActivity(intent);
        finish();
    }

    void onPaymentSuccess() {
        saveTransaction(getString(R.string.success));
        Intent intent = new Intent(CustomMusicPaymentActivity.this, CustomMusicPaymentCompleteActivity.class);
        intent.putExtra("CUSTOM_MUSIC_PAYMENT_RESULT", "SUCCESS");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", transactionDate);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While backDisabled is true, back presses are ignored entirely.
        if (backDisabled != null && backDisabled) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        // onResume runs after onCreate, so these values come too late to change the confirmPayment
        // decision already made. They only affect later use of the fields. On the fingerprint path
        // the username is left as restored from preferences.
        isFromFingerprint = intent.getBooleanExtra("IS_FROM_FINGERPRINT", false);
        if(!isFromFingerprint) {
            username = intent.getStringExtra("USERNAME");
        }
    }

}
