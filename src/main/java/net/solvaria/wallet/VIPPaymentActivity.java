/*
 * Runs a VIP membership purchase screen: it works out a price from the requested level, asks the
 * user to confirm, and sends a chain of POST requests whose listener classes call back into this
 * activity's methods. On first use in a process, onCreate derives static keys and a password from
 * string resources. It then keeps the VIP level, username and discount flag encrypted in the
 * "POST_FINGERPRINT" preferences so that a fingerprint round trip can restore them. Every request
 * goes through the shared RequestManager. Each dialog's button leads to another screen or finishes
 * the activity, and every result ends in finish().
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import com.android.volley.Response;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.app.AppCompatActivity;

import h.a.a.a.a.a_2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class VIPPaymentActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    /**
     * Written only by encryptAndStore, which sets it to the cipher IV bytes read as UTF-8, not to
     * any decrypted text.
     */
    private String decryptedValue;
    /**
     * Static, so it is derived once per process and reused by later instances; onCreate skips the
     * derivation whenever it is already non-null.
     */
    static String password;
    private String postFingerprintKey = "postFingerprintKey";
    private static CryptoUtil.CryptoKey passwordKey;
    /**
     * Static and package-visible. onCreate reassigns it on every creation, and
     * checkPostFingerprint relies on that having happened first.
     */
    static CryptoUtil.CryptoKey cryptoKey;
    Boolean fromBackPressed;
    private Boolean isFromFingerprint = false;
    Boolean isEnabled = true;
    Boolean isBy50 = false;
    String balanceText;
    Boolean hasSufficientValue = false;
    /**
     * Built when the field is initialised, with this activity passed in; confirmPayment uses the
     * same listener for both the yes and the no buttons.
     */
    DialogInterface.OnClickListener dialogClickListener = new VipPaymentDialogListener(this);

    String vipLevel;
    String username;
    String email;
    String userId;
    String amount;
    String lastTransactionDate;

    private ProgressBar progressBar;

    /**
     * Decrypts the username saved in "POST_FINGERPRINT" with cryptoKey. Only a successfully
     * decoded value other than the sentinel opens FingerprintActivity. When nothing is stored, the
     * sentinel itself is passed to decryptString, so any exception on that path shows the error
     * dialog instead.
     */
    final void checkPostFingerprint() {
        try {
            String checkUsername = decodeBase64(decryptString(
                    getStoredOrInvalid(encodeBase64("username"), "POST_FINGERPRINT"),
                    cryptoKey));
            if (checkUsername.equals("invalidUsername")) {
                showWarningDialog(getString(R.string.invalidData));
            } else {
                Intent intent = new Intent(this, FingerprintActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException | NullPointerException exception) {
            showErrorDialog(getString(R.string.invalidUser));
        }
    }

    final void hideProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only when fromBackPressed is explicitly true; a null or false flag
        // keeps the default behaviour.
        if(fromBackPressed != null) {
            if (fromBackPressed) {
                //disable back press
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void showProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Both inputs are parsed as base-36 numbers, not hex, so a character outside 0-9 and a-z
     * throws NumberFormatException. Each resulting byte is cast straight to char, so negative
     * bytes become chars in the U+FF80 to U+FFFF range.
     */
    private String xorStrings(String stringInHexOne, String stringInHexTwo) {
        BigInteger bigOne = new BigInteger(stringInHexOne, 36);
        BigInteger bigTwo = new BigInteger(stringInHexTwo, 36);
        BigInteger xor = bigOne.xor(bigTwo);
        byte[] completionBytes = a_2.a(xor);
        StringBuilder xorString = new StringBuilder();
        for (byte completionByte : completionBytes)
            xorString.append((char) completionByte);
        return xorString.toString();
    }

    private String decryptString(String myClearText, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(myClearText);
        return CryptoUtil.decryptString(cipherText, cryptoKey);
    }

    /**
     * Despite the name, this only encrypts and returns the cipher text's string form. The caller
     * decides whether and where to save it, and as a side effect the IV is copied into
     * decryptedValue.
     */
    String encryptAndStore(String clearText, CryptoUtil.CryptoKey cryptoKey) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(clearText, cryptoKey);
        String cipherString = cipherText.toString();
        byte[] byteIV = cipherText.getIv();
        decryptedValue = new String(byteIV, "UTF-8");
        return cipherString;
    }

    /**
     * Returns the sentinel "invalidUsername" when the key is absent. checkPostFingerprint tests
     * for that word, but only after decryption.
     */
    private String getStoredOrInvalid(String keyStored, String sharedPrefsName) {
        prefs = getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        return prefs.getString(keyStored, "invalidUsername");
    }

    private void saveBoolean(Boolean isBoolean, String key) {
        prefs = getSharedPreferences("POST_FINGERPRINT", MODE_PRIVATE);
        SharedPreferences.Editor finishPrefsEditor = prefs.edit();
        finishPrefsEditor.putBoolean(key, isBoolean);
        finishPrefsEditor.apply();
    }

    final void saveString(String key, String value, String SharedPreferencesName) {
        prefs = getSharedPreferences(SharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor finishPrefsEditor = prefs.edit();
        finishPrefsEditor.putString(key, value);
        finishPrefsEditor.apply();
    }

    /**
     * Android's Base64.DEFAULT is used both ways. Encoded output carries a trailing newline, so
     * preference keys built with encodeBase64 are only found again when they are built by the same
     * call. Bytes go through the platform default charset in both directions.
     */
    public static String decodeBase64(String stringToDecode) {
        byte[] stringBytes;
        stringBytes = Base64.decode(stringToDecode, Base64.DEFAULT);
        return new String(stringBytes);
    }

    public static String encodeBase64(String stringToEncode) {
        byte[] dataBytes;
        dataBytes = stringToEncode.getBytes();
        return Base64.encodeToString(dataBytes, Base64.DEFAULT);
    }

    /**
     * Returns an empty string when the key is absent; the decryption that follows then fails and
     * drops into onCreate's error path.
     */
    private String getStoredString(String keyStored, String sharedPrefsName) {
        prefs = getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        return prefs.getString(keyStored, "");
    }

    /**
     * The stored "value" is always amount, which calculatePrice has already halved when isBy50 is
     * set. Every call overwrites the previous record, because the keys are fixed.
     */
    private void recordTransaction(String result) {
        // Writes the transaction result to the default preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor;
        editor = prefs.edit();
        editor.putString("from",  username);
        editor.putString("to", getString(R.string.app_name));
        if(isBy50) {
            editor.putString("value", amount);
        }
        editor.putString("value", amount);
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.purchase));
        editor.putString("attribute", getString(R.string.expense));
        editor.putString("result", result);
        editor.apply();
    }

    /**
     * Only dismisses itself and leaves the activity running, unlike the other dialogs here, which
     * all navigate or finish.
     */
    void showSecurityAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Not cancelable, so the user must press OK, and that schedules a delayed finish.
     */
    final void showErrorDialog(String message) {
        Builder builder = new Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            delayedFinish();
        });
        builder.create().show();
    }

    final void showInfoDialog(String message) {
        Builder builder = new Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            Intent intent = new Intent(this, OpenActivity.class);
            intent.putExtra("USERNAME", username);
            startActivity(intent);
            finish();
        });
        builder.create().show();
    }

    private void showWarningDialog(String message) {
        Builder builder = new Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            goToSignIn();
        });
        builder.create().show();
    }

    /**
     * isEnabled makes this run once: a second call, for example from a second error dialog, does
     * not queue another finish. The finish happens 500 ms later on the looper of the calling
     * thread.
     */
    void delayedFinish() {
        if (isEnabled) {
            isEnabled = false;
            Handler handler = new Handler();
            handler.postDelayed(this::finish, 500);
        }
    }

    /**
     * A fingerprint return skips the confirmation and goes straight to the balance request.
     * Otherwise the user confirms a charge of amount, and a null amount prints as "null".
     */
    private void confirmPayment() {
        if(!isFromFingerprint()) {
            Builder builder = new Builder(this);
            builder.setMessage(getString(R.string.chargeHKD) + " " + amount + " "
                    + getString(R.string.fromYourWallet) + " " + getString(R.string.noRefund));
            builder.setTitle(getString(R.string.securityAlertTitle));
            builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
            builder.setPositiveButton(getString(R.string.yes), dialogClickListener);
            builder.setNegativeButton(getString(R.string.no), dialogClickListener);
            AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
        } else {
            getValueByUsername();
        }
    }

    /**
     * Both extras are set so that SignInActivity can tell how it was reached; this activity
     * finishes straight away.
     */
    final void goToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Maps the level name to a full price and halves it when isBy50 is set; for example, "purple"
     * with isBy50 gives "750". An unmatched level leaves amount unchanged, null on first creation.
     * A null vipLevel throws NullPointerException here, outside any catch.
     */
    private void calculatePrice() {
        if(vipLevel.equals("green")) {
            amount = "500";
            if(isBy50) {
                amount = "250";
            }
        } else if(vipLevel.equals("blue")) {
            amount = "1000";
            if(isBy50) {
                amount = "500";
            }
        } else if(vipLevel.equals("purple")) {
            amount = "1500";
            if(isBy50) {
                amount = "750";
            }
        } else if(vipLevel.equals("yellow")) {
            amount = "2000";
            if(isBy50) {
                amount = "1000";
            }
        } else if(vipLevel.equals("red")) {
            amount = "2500";
            if(isBy50) {
                amount = "1250";
            }
        } else if(vipLevel.equals("black")) {
            amount = "3000";
            if(isBy50) {
                amount = "1500";
            }
        }
    }

    /**
     * Guards the unboxing, because savedInstanceState restoration can leave the field null.
     */
    private boolean isFromFingerprint() {
        return isFromFingerprint != null && isFromFingerprint;
    }

    /**
     * Sends the failure report and leaves for OpenActivity with an empty level in the same click,
     * without waiting for the report's response.
     */
    final void showAddValueFail(String errorMessage) {
        Builder builder = new Builder(this);
        builder.setTitle(getString(R.string.addValueFail));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(errorMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.iUnderstand), (dialog, which) -> {
            reportVipLevelFailIgnored();
            goToOpenWithLevel("");
        });
        builder.create().show();
    }

    /**
     * Differs from handleFail only in the stored result word and the VIP_PAYMENT_RESULT extra;
     * both save the record before leaving.
     */
    final void handleSuccess() {
        recordTransaction(getString(R.string.success));
        Intent intent = new Intent(this, VIPPaymentCompleteActivity.class);
        intent.putExtra("VIP_PAYMENT_RESULT", "SUCCESS");
        intent.putExtra("VIP_LEVEL", vipLevel);
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        intent.putExtra("IS_BY_50", isBy50);
        startActivity(intent);
        finish();
    }

    final void handleFail() {
        recordTransaction(getString(R.string.fail));
        Intent intent = new Intent(this, VIPPaymentCompleteActivity.class);
        intent.putExtra("VIP_PAYMENT_RESULT", "FAIL");
        intent.putExtra("VIP_LEVEL", vipLevel);
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        intent.putExtra("IS_BY_50", isBy50);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vippayment);

        // Runs once per process. cryptoKey is decrypted with a key taken from another resource.
        // The two password parts are XOR-combined, then encrypted and decrypted again with
        // passwordKey. A failure shows the error dialog and returns before any state is read.
        if (password == null) {
            String xorResultString2;
            try {
                cryptoKey = CryptoUtil.keyFromString(decryptString(getString(R.string.encryptedKeyString),
                        CryptoUtil.keyFromString(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                xorResultString2 = encryptAndStore(xorStrings(getString(R.string.
                                passwordPartA),
                        getString(R.string.passwordPartB)), passwordKey);
                // The Base64 encode and decode pair gives back the same cipher string, so this
                // step amounts to a plain decryption of xorResultString2.
                password = decryptString(decodeBase64(encodeBase64(xorResultString2)), passwordKey);
            } catch (UnsupportedEncodingException |
                    GeneralSecurityException | IllegalArgumentException | NullPointerException error) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            }
        }
        // A fresh start reads the launch extras, and a recreation reads what onSaveInstanceState
        // wrote. onResume later overwrites most of these values from the intent again.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                vipLevel = null;
                username = null;
                userId = null;
                isFromFingerprint = false;
                isBy50 = false;
            } else {
                vipLevel = extras.getString("VIP_LEVEL");
                username = extras.getString("USERNAME");
                isFromFingerprint = extras.getBoolean("IS_FROM_FINGERPRINT");
                isBy50 = extras.getBoolean("50%_OFF");
                userId = extras.getString("USER_ID");
            }
        } else {
            vipLevel = (String) savedInstanceState.getSerializable("VIP_LEVEL");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            isFromFingerprint = (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
            isBy50 = (Boolean) savedInstanceState.getSerializable("50%_OFF");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        // Records this activity's name under postFingerprintKey before any crypto step, so it is
        // stored even when the following steps fail.
        saveString(postFingerprintKey,"VIPPaymentActivity", "POST_FINGERPRINT");
        try {
            // Recomputed on every creation, unlike password, so cryptoKey is set again even when
            // the static password was already cached.
            cryptoKey = CryptoUtil.keyFromString(decryptString(getString(R.string.encryptedKeyString),
                    CryptoUtil.keyFromString(getString(R.string.keyofKeyString))));
            if (isFromFingerprint != null) {
                // If not from fingerprint, store the encrypted vipLevel in preferences.
                if (isFromFingerprint) {
                    vipLevel = decodeBase64(decryptString(getStoredString(encodeBase64("vipLevel"),
                            "POST_FINGERPRINT"), cryptoKey));
                    username = decodeBase64(decryptString(getStoredString(encodeBase64("username"),
                            "POST_FINGERPRINT"), cryptoKey));
                    isBy50 = getStoredBoolean(encodeBase64("isBy50"));
                } else {
                    // Only queues the network check; the saves below run at once, without waiting
                    // for its response.
                    checkUsername();
                    // A null vipLevel makes encodeBase64 throw NullPointerException, and this
                    // catch turns that into the invalidUser dialog.
                    saveString(encodeBase64("vipLevel"),
                            encryptAndStore(
                                    encodeBase64(vipLevel),
                                    cryptoKey),
                            "POST_FINGERPRINT");
                    saveBoolean(isBy50, encodeBase64("isBy50"));
                }
            }
        } catch (UnsupportedEncodingException |
                GeneralSecurityException | IllegalArgumentException | NullPointerException error) {
            showErrorDialog(getString(R.string.invalidUser));
            return;
        }
        // Runs only once onCreate reaches this point without an error; both error returns skip
        // pricing and confirmation.
        calculatePrice();
        confirmPayment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the onResume that follows reads the new extras
        // instead of the original launch ones.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("VIP_LEVEL", vipLevel);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("IS_FROM_FINGERPRINT", isFromFingerprint);
        outState.putSerializable("50%_OFF", isBy50);
        outState.putSerializable("USER_ID", userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Runs after onCreate on every resume, so intent extras override the values restored from
        // saved state. A fingerprint return keeps the values onCreate took from preferences.
        // calculatePrice has already run by then, so amount is not recomputed here.
        userId = intent.getStringExtra("USER_ID");
        isFromFingerprint = intent.getBooleanExtra("IS_FROM_FINGERPRINT", false);
        if(!isFromFingerprint) {
            username = intent.getStringExtra("USERNAME");
            vipLevel = intent.getStringExtra("VIP_LEVEL");
            isBy50 = intent.getBooleanExtra("50%_OFF", false);
        }
    }

    private Boolean getStoredBoolean(String keyStored) {
        prefs = getSharedPreferences("POST_FINGERPRINT", MODE_PRIVATE);
        return prefs.getBoolean(keyStored, false);
    }

    /**
     * Results arrive in VIPPaymentResponseHandler or VIPPaymentErrorHandler, which get this
     * activity; no progress bar is shown for this request.
     */
    private void checkUsername() {
        VipPaymentRequest3 vipPaymentRequest = new VipPaymentRequest3(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/checkUsernameByUserID.php",
                new VIPPaymentResponseHandler(this),  //  Response Listener
                new VIPPaymentErrorHandler(this));  //  Error Listener
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    /**
     * Shows the progress bar; hiding it is left to whatever the listeners call.
     */
    final void updateVipLevel() {
        showProgress();
        VipPaymentRequest vipPaymentRequest = new VipPaymentRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/updateVIPLevel.php",
                new VIPPaymentResponseListener3(this), //  Response Listener
                new VipUpdateErrorListener(this)); //  Error Listener
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void requestVipPayment() {
        showProgress();
        VIPPaymentRequest3 vipPaymentRequest = new VIPPaymentRequest3(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/VIPPayment.php",
                new VIPPaymentResponseCallback(this),  //  Response Listener
                new VIPPaymentErrorListener3(this));  //  Error Listener
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void getLastTransactionDate() {
        VipPaymentRequest2 vipPaymentRequest = new VipPaymentRequest2(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new VIPPaymentResponseListener2(this), //  Response Listener
                new VIPPaymentErrorListener(this)); //   Error Listener
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void getValueByUsername() {
        showProgress();
        VIPPaymentRequest2 vipPaymentRequest = new VIPPaymentRequest2(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getValueByUsername.php",
                new VipPaymentResponseListener2(this), //  Response Listener
                new VipPaymentErrorListener2(this)); // Error Listener
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    /**
     * Unlike most requests here, this one does not show progress first.
     */
    final void getFingerprint() {
        VIPPaymentRequest vipPaymentRequest = new VIPPaymentRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getFingerprint.php",
                new VipPaymentResponseListener(this),
                new VIPPaymentErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void recordExpenseHistory() {
        showProgress();
        PurchaseRequest purchaseRequest = new PurchaseRequest(this, Request.Method.POST,
                getString(R.string.serverIP) +
                        "/setTransactionsExpenseHistory.php",
                new VIPPaymentResponseListener(this),
                new VipPaymentErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(purchaseRequest);
    }

    /**
     * Resets a boolean flag in the default preferences, separate from the "POST_FINGERPRINT" file.
     */
    final void clearRecordFlag() {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    /**
     * Uses the same endpoint as reportVipLevelFailIgnored, but a different request class and
     * different listeners.
     */
    final void reportVipLevelFail() {
        VipPaymentRequest4 vipPaymentRequest = new VipPaymentRequest4(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/reportUpdateVIPLevelFail.php",
                new VipPaymentFailListener(this),
                new VipPaymentNetworkErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void reportVipLevelFailIgnored() {
        VipUpdateRequest vipPaymentRequest = new VipUpdateRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/reportUpdateVIPLevelFail.php",
                new VipPaymentStringListener(this),
                new VipPaymentIgnoreErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(vipPaymentRequest);
    }

    final void openOpenActivity() {
        Intent intent = new Intent(this, OpenActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the given level as an extra; showAddValueFail calls it with an empty string.
     */
    final void goToOpenWithLevel(String VIP_LEVEL) {
        Intent intent = new Intent(this, OpenActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("VIP_LEVEL", VIP_LEVEL);
        startActivity(intent);
        finish();
    }
}
