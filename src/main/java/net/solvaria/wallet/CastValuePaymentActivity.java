/*
 * Runs a fixed charge of 800 from the user's wallet. onCreate derives the shared static key
 * material once, then reads the username and fingerprint flag from the intent or saved state. It
 * mirrors them into the POST_FINGERPRINT preferences file and calls confirmPayment. That method
 * either starts the value request at once (fingerprint path) or shows a yes/no dialog handled by
 * dismissListener. Network requests go through RequestManager with listener objects built around
 * this activity, and the package-visible methods here are what those objects can reach. Both
 * finish methods store the result in default preferences before starting
 * CastValuePaymentCompleteActivity with result, username and date extras.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

public class CastValuePaymentActivity extends AppCompatActivity {
    /**
     * Preference key under which onCreate stores this activity's name in the POST_FINGERPRINT
     * file; savePreference takes a parameter of the same name that shadows it.
     */
    private String postFingerprintKeyName = "postFingerprintKey";
    /**
     * Static, so it is shared by every instance; once it is non-null, later onCreate calls skip
     * the whole derivation block.
     */
    static String decryptedPassword;
    /**
     * Boxed because reading it back from saved state can give null; hasFingerprintFlag and the
     * check in onCreate both treat null as "not from fingerprint".
     */
    private Boolean fromFingerprint = false;
    /**
     * Null or false lets back navigation proceed; only true swallows it. This class never assigns
     * it.
     */
    Boolean backPressedFlag;
    /**
     * One listener serves both the yes and no buttons of the confirmation dialog.
     */
    DialogInterface.OnClickListener dismissListener = new CastValueDialogClickListener(this);
    String username;
    private ProgressBar progressBar;
    String unusedText;
    /**
     * Sent with the completion intent and stored under "date" by saveTransactionResult; this class
     * itself never assigns it, so it stays null unless set from outside.
     */
    String lastTransactionDate;
    /**
     * Static, like decryptedPassword, so keys loaded by one instance remain available to later
     * instances.
     */
    private static CryptoUtil.CryptoKey encryptionKey, passwordKey;
    private String decryptedText;
    private SharedPreferences preferences;

    /**
     * Saves the result text first so the completion screen can recover it from default
     * preferences, then hands over FAIL; finish() keeps this screen off the back stack.
     */
    final void finishWithFail() {
        saveTransactionResult(getString(R.string.fail));
        Intent intent = new Intent(CastValuePaymentActivity.this, CastValuePaymentCompleteActivity.class);
        intent.putExtra("CAST_VALUE_PAYMENT_RESULT", "FAIL");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as finishWithFail, differing only in the stored text and the SUCCESS extra.
     */
    final void finishWithSuccess() {
        saveTransactionResult(getString(R.string.success));
        Intent intent = new Intent(CastValuePaymentActivity.this, CastValuePaymentCompleteActivity.class);
        intent.putExtra("CAST_VALUE_PAYMENT_RESULT", "SUCCESS");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    final void openFingerprint() {
        Intent intent = new Intent(CastValuePaymentActivity.this, FingerprintActivity.class);
        startActivity(intent);
        finish();
    }

    final void openOpenPage() {
        Intent intent = new Intent(CastValuePaymentActivity.this, OpenActivity.class);
        // Uses the lowercase key "username", unlike the "USERNAME" extra used by the other
        // hand-offs.
        intent.putExtra("username", username);
        startActivity(intent);
        finish();
    }

    final void goToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Decodes with DEFAULT flags and builds the string in the platform default charset; malformed
     * input throws IllegalArgumentException, which onCreate catches.
     */
    public static String decodeBase64(String base64EncodedString) {
        return new String(Base64.decode(base64EncodedString, Base64.DEFAULT));
    }

    // XORs two base-36 numbers and reads the resulting bytes as characters
    private String xorDecode(String a, String b)
    {
        // Throws NumberFormatException, a subclass of IllegalArgumentException, for an empty
        // string or any character outside 0-9/a-z; onCreate's catch covers it.
        BigInteger aInt = new BigInteger(a, 36);
        BigInteger bInt = new BigInteger(b, 36);
        BigInteger cInt = aInt.xor(bInt);

        StringBuilder result = new StringBuilder();

        for (byte c : h.a.a.a.a.a_2.a(cInt))
        {
            // Casting a negative byte sign-extends it, so only bytes 0 to 127 become the matching
            // ASCII character.
            result.append((char)c);
        }
        return result.toString();
    }

    /**
     * Parses the serialized ciphertext string into a CipherText and decrypts it with the given
     * key; any failure propagates to the caller.
     */
    private String decrypt(String key, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(key);
        return CryptoUtil.decrypt(cipherText, cryptoKey);
    }

    private void savePreference(String postFingerprintKeyName, String keyName, String prefsName) {
        // Also replaces the shared preferences field with the handle for prefsName.
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, which is what happens when username is null on the
        // non-fingerprint path.
        editor.putString(postFingerprintKeyName, keyName);
        editor.apply();
    }

    public static String encodeBase64(String rawString)
    {
        // Uses the platform default charset; DEFAULT flags wrap lines, which decodeBase64 accepts,
        // so the pair round-trips.
        return Base64.encodeToString(rawString.getBytes(), Base64.DEFAULT);
    }

    private String getPreference(String key, String prefsName) {
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Returns an empty string when the key was never written.
        return preferences.getString(key, "");
    }

    private String encryptAndStore(String string, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // The returned string form is what onCreate later feeds back into decrypt.
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(string, cryptoKey);
        String cipherString = cipherText.toString();
        byte[] bytes = cipherText.getBytes();
        // The raw ciphertext bytes are read as UTF-8 only to keep them in decryptedText; the
        // caller gets cipherString.
        decryptedText = new String(bytes, "UTF-8");
        return cipherString;
    }

    /**
     * The parameter is used as the dialog message, not the title, which is always
     * securityAlertTitle. The dialog is not cancelable, so only OK closes it.
     */
    void showAlertDialog(String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CastValuePaymentCloseListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shown when key derivation fails in onCreate; OK is routed to CastValueDismissListener.
     */
    private void showErrorDialog(String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CastValueDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same fixed-title, non-cancelable layout, with OK routed to CastValuePaymentDialogListener.
     */
    final void showNoticeDialog(String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CastValuePaymentDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Writes the seven fields that CastValuePaymentCompleteActivity.consumePendingResult reads
     * back. If lastTransactionDate is null, "date" is removed and reads back as "", so that reader
     * skips inserting the record.
     */
    private void saveTransactionResult (String result) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("from", username);
        editor.putString("to", getString(R.string.app_name));
        editor.putString("value", "800");
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.purchase));
        editor.putString("attribute", getString(R.string.expense));
        editor.putString("result", result);
        editor.apply();
    }

    private void confirmPayment()
    {
        // Arriving from fingerprint skips the confirmation dialog and starts the value request
        // immediately.
        if (hasFingerprintFlag()) {
            requestValueByUsername();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Produces, for example, "<chargeHKD> 800 <fromYourWallet> <noRefund>", with single
            // spaces between the parts.
            String paymentDetail = getString(R.string.chargeHKD) + " " + 800 + " " + getString(R.string.fromYourWallet) + " " + getString(R.string.noRefund);
            builder.setMessage(paymentDetail);
            builder.setTitle(getString(R.string.purchase));
            Drawable d = getResources().getDrawable(R.drawable.shopping_cert);
            builder.setIcon(d);
            // Both buttons share one listener; the which argument it receives is the only thing
            // that tells them apart.
            builder.setPositiveButton(getString(R.string.yes), dismissListener);
            builder.setNegativeButton(getString(R.string.no), dismissListener);
            final AlertDialog alert = builder.show();
            // Applied after show(), which still stops back or outside taps from dismissing the
            // dialog.
            alert.setCancelable(false);
        }
    }

    private boolean hasFingerprintFlag() { return fromFingerprint != null && fromFingerprint; }

    final void requestFingerprint() {
        CastValuePaymentRequest2 request = new CastValuePaymentRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getFingerprint.php",
                new CastValueResponseListener(this),
                new CastValuePaymentErrorListener(this));
        // Unlike the other request methods, this one shows no progress bar.
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void requestLastTransactionDate() {
        CastValuePaymentRequest request = new CastValuePaymentRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new CastValueDateResponseListener(this),
                new CastValueErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void requestValueByUsername() {
        // The progress bar is shown before queuing so it stays visible until a listener calls
        // hideProgress.
        showProgress();

        CastValuePaymentRequest2 request = new CastValuePaymentRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getValueByUsername.php",
                new CastValuePaymentResponseListener(this),
                new CastValuePaymentErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Writes false to RecordPrefsName; in CastValuePaymentCompleteActivity, false means a
     * transaction stored in preferences is still waiting to be inserted, and that class sets it
     * back to true.
     */
    final void clearRecordFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    final void hideProgress() {
        // Looks the view up on every call instead of caching it from onCreate.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void requestExpenseHistory() {
        showProgress();
        CastValuePurchaseRequest request = new CastValuePurchaseRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php",
                new CastValuePaymentResponse(this),
                new CastValuePaymentErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void openDescriptionPage() {
        // Passes only the username; the description screen gets no fingerprint flag.
        Intent intent = new Intent(CastValuePaymentActivity.this, CastValueDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    final void requestCastValuePayment() {
        showProgress();
        // Posts to castValuePayment.php; the outcome reaches the success or error listener built
        // around this activity.
        CastValuePaymentRequest3 request = new CastValuePaymentRequest3(this, Request.Method.POST,
                getString(R.string.serverIP) + "/castValuePayment.php",
                new CastValuePaymentSuccessResponseListener(this),
                new CastValuePaymentErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    @Override
    public void onBackPressed() {
        // A null flag counts as false, so back works normally until something sets it to true.
        if  (backPressedFlag == null || !backPressedFlag)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cast_value_payment);
        // Keys and password are derived once and shared through static fields
        if (decryptedPassword == null) {
            try {
                String key = getString(R.string.encryptedKeyString);
                String encryptionKeyKey = getString(R.string.keyofKeyString);
                CryptoUtil.CryptoKey cryptoKey = CryptoUtil.loadKey(encryptionKeyKey);
                String encryptionKeyString = decrypt(key, cryptoKey);
                encryptionKey = CryptoUtil.loadKey(encryptionKeyString);
                String passwordKeyString = getString(R.string.passwordKeyString);
                passwordKey = CryptoUtil.loadKey(passwordKeyString);
                // Steps: unwrap the encryption key with the key-of-key, load the password key,
                // then combine the two password parts with xorDecode.
                String xorString = xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                // The encrypt, Base64 encode and Base64 decode steps cancel out, so decrypt on the
                // next line receives exactly the string that encryptAndStore returned.
                String xorText = encryptAndStore(xorString, passwordKey);
                xorText = encodeBase64(xorText);
                decryptedPassword = decodeBase64(xorText);
                decryptedPassword = decrypt(decryptedPassword, passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException exception) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            }
        }
    // This class does not save USERNAME or IS_FROM_FINGERPRINT, so after re-creation both read
    // back as null and the preference sync below is skipped.
    if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                username = null;
                fromFingerprint = false;
            } else {
                username = extras.getString("USERNAME");
                // Defaults to false when the extra is absent.
                fromFingerprint = extras.getBoolean("IS_FROM_FINGERPRINT");
            }
    } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            fromFingerprint =  (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
        }

        // Runs on every creation, overwriting the stored activity name.
        savePreference(postFingerprintKeyName, "CastValuePaymentActivity", "POST_FINGERPRINT");
        if (fromFingerprint != null) {
            if (fromFingerprint) {
                // On the fingerprint path the username comes from the value stored by an earlier
                // non-fingerprint creation, not from the intent.
                username = getPreference("username", "POST_FINGERPRINT");
            } else {
                savePreference("username", username, "POST_FINGERPRINT");
            }
        }

        confirmPayment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onResume read the newest extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // onResume also runs right after onCreate and re-reads the flag with a default of false,
        // overriding a null restored from saved state.
        fromFingerprint = intent.getBooleanExtra("IS_FROM_FINGERPRINT", false);
        // On the fingerprint path, the username loaded from preferences is kept.
        if (!fromFingerprint)
            username = intent.getStringExtra("USERNAME");
    }
}
