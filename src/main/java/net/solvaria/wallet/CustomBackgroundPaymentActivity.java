/*
 * Runs a fixed 200-unit in-app purchase for a custom background. onCreate first derives a
 * process-wide password from resource strings. It then resolves the username from the extras, the
 * saved state or the POST_FINGERPRINT preferences, and calls confirmPayment, which either asks
 * with a yes/no dialog or, after a fingerprint login, goes straight to fetchValue. The network
 * methods only queue Volley POSTs through RequestManager, each with listener objects constructed
 * with this activity. finishWithSuccess and finishWithFailure write the outcome into the default
 * preferences and pass the result, username and lastTransactionDate to
 * CustomBackgroundPaymentCompleteActivity.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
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

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CustomBackgroundPaymentActivity extends AppCompatActivity
{
    private ProgressBar progressBar;

    /**
     * Instance fields filled only by the derivation in onCreate, so an instance created after
     * decryptedPassword is already set leaves both null.
     */
    private CryptoUtil.CryptoKey encryptionKey;
    private CryptoUtil.CryptoKey passwordKey;
    /**
     * Static, so the derivation in onCreate runs only while this is null, shared by every instance
     * in the process; a failed derivation leaves it null and the next onCreate tries again.
     */
    static String decryptedPassword;
    /**
     * Set in onCreate from the extras, the saved state or the POST_FINGERPRINT preferences, and
     * overwritten in onResume unless the launch came from the fingerprint screen.
     */
    String username;
    /**
     * Copied into the stored transaction record and the completion intent; null there if nothing
     * has assigned it.
     */
    String lastTransactionDate;

    private SharedPreferences preferences;
    /**
     * Key under which onCreate stores this activity's class name in the POST_FINGERPRINT
     * preferences file.
     */
    private String postFingerprintKeyName = "postFingerprintKey";
    /**
     * Boxed so it can hold null when restored state lacks the flag; isFingerprintLogin treats null
     * as false.
     */
    private Boolean isFromFingerprint = false;

    private String decryptedText;

    /**
     * Read only by onBackPressed: true swallows Back, while null or false lets it through.
     */
    Boolean isFromBackPressed;


    String walletValue;
    /**
     * Shared by the yes and no buttons of the confirmation dialog; Android passes the pressed
     * button's identifier to its onClick.
     */
    DialogInterface.OnClickListener onChoiceClickListener = new CustomBackgroundConfirmListener(this);


    /**
     * Finishing right after startActivity removes this screen from the back stack, so Back from
     * the description screen does not reopen the payment prompt.
     */
    final void openDescription()
    {
        Intent intent = new Intent(CustomBackgroundPaymentActivity.this, CustomBackgroundDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        CustomBackgroundPaymentActivity.this.finish();
    }


    /**
     * Shows the spinner and queues the POST to customBackgroundPayment.php;
     * CustomBackgroundPaymentCallback and CustomBackgroundErrorListener2 handle the reply.
     */
    final void sendPayment()
    {
        showProgress();

        CustomBackgroundPaymentRequest5 stringRequest = new CustomBackgroundPaymentRequest5(CustomBackgroundPaymentActivity.this, Request.Method.POST,
                getString(R.string.serverIP) + "/customBackgroundPayment.php", new CustomBackgroundPaymentCallback(this),
                new CustomBackgroundErrorListener2(this));

        RequestManager.getInstance(CustomBackgroundPaymentActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * By this point onCreate has already stored this activity's name and, for non-fingerprint
     * launches, the username in POST_FINGERPRINT.
     */
    final void openFingerprint()
    {
        Intent intent = new Intent(CustomBackgroundPaymentActivity.this, FingerprintActivity.class);
        startActivity(intent);
        CustomBackgroundPaymentActivity.this.finish();
    }


    final void openHome()
    {
        Intent intent = new Intent(CustomBackgroundPaymentActivity.this, OpenActivity.class);
        intent.putExtra("username", username);
        startActivity(intent);
        CustomBackgroundPaymentActivity.this.finish();
    }


    /**
     * Goes back to sign-in with both flags set to true and finishes this activity.
     */
    final void openSignIn()
    {
        Intent intent = new Intent(CustomBackgroundPaymentActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        CustomBackgroundPaymentActivity.this.finish();
    }


    /**
     * Builds the String with the platform default charset, the same charset encodeBase64 uses, so
     * onCreate's encode-then-decode pair returns its input.
     */
    public static String decodeBase64(String s)
    {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }


    /**
     * Parses both strings as base-36 numbers, XORs them and turns each byte that h.a.a.a.a.a_2.a
     * returns for the result into one char; e.g. "z" (35) XOR "10" (36) gives 7. Input that is not
     * base-36 throws NumberFormatException, which onCreate catches as an IllegalArgumentException.
     */
    private String xorDecode(String s1, String s2)
    {
        final BigInteger i1 = new BigInteger(s1, 36);
        final BigInteger i2 = new BigInteger(s2, 36);
        final BigInteger xor = i1.xor(i2);

        final StringBuilder builder = new StringBuilder();
        final byte[] bytes = h.a.a.a.a.a_2.a(xor);
        for(byte b : bytes)
        {
            builder.append((char)b);
        }
        return builder.toString();
    }


    /**
     * onCreate uses this both to unwrap the encryption key with key_of_key and to recover the
     * password with passwordKey.
     */
    private String decrypt(String encrypted, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, GeneralSecurityException
    {
        final CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(encrypted);

        return CryptoUtil.decrypt(cipherText, key);
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a
     * loadPreference call in this process sees the value immediately; it also repoints the
     * preferences field at this file.
     */
    private void savePreference(final String keyName, final String value, final String prefsName)
    {
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyName, value);
        editor.apply();
    }


    public static String encodeBase64(String s)
    {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }


    /**
     * Returns "" when the key is absent, so a fingerprint launch with no stored username yields an
     * empty username rather than null.
     */
    private String loadPreference(final String keyName, final String prefsName)
    {
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getString(keyName, "");
    }


    /**
     * Returns the cipher text's string form and, as a side effect, stores its raw bytes decoded as
     * UTF-8 in decryptedText.
     */
    private String encryptToField(String encrypted, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(encrypted, key);
        String s = cipherText.toString();
        byte[] bytes = cipherText.getBytes();
        decryptedText = new String(bytes, "UTF-8");
        return s;
    }


    /**
     * Non-cancelable, so the only way out is the OK button, handled by
     * CustomBackgroundDialogClickListener.
     */
    void showAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CustomBackgroundDialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Same non-cancelable security alert, but its single discontinue button goes to
     * CustomBackgroundDiscontinueListener; onCreate uses it when the password derivation fails.
     */
    private void showDiscontinueAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new CustomBackgroundDiscontinueListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Same alert again, with OK handled by CustomBackgroundDismissListener.
     */
    final void showInfoAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new CustomBackgroundDismissListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Overwrites one record in the default preferences, so each key holds only the latest payment.
     * CustomBackgroundPaymentCompleteActivity.loadStoredResult reads these seven keys back while
     * RecordPrefsName is false.
     */
    private void saveTransactionRecord(String result)
    {
        final String transactionFrom_keyName = "from";
        final String transactionTo_keyName = "to";
        final String transactionValue_keyName = "value";
        final String transactionDate_keyName = "date";
        final String transactionType_keyName = "type";
        final String transactionAttribute_keyName = "attribute";
        final String transactionResult_keyName = "result";
        // Fixed price, matching the 200 shown in the confirmation message.
        final int purchaseID = 200;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(transactionFrom_keyName, username);
        editor.putString(transactionTo_keyName, getString(R.string.app_name));
        editor.putString(transactionValue_keyName, "" + purchaseID);
        editor.putString(transactionDate_keyName, lastTransactionDate);
        editor.putString(transactionType_keyName, getString(R.string.purchase));
        editor.putString(transactionAttribute_keyName, getString(R.string.expense));
        editor.putString(transactionResult_keyName, result);
        editor.apply();
    }


    private void confirmPayment()
    {
        // Built even on the fingerprint path, where no dialog is shown.
        final String appName = getString(R.string.chargeHKD) + " " + 200
                + " " + getString(R.string.fromYourWallet) + " "  + getString(R.string.noRefund);

        // After a fingerprint login the dialog is skipped and the value fetch starts at once.
        if(isFingerprintLogin())
        {
            fetchValue();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(appName);
            builder.setTitle(getString(R.string.purchase));
            builder.setIcon(getResources().getDrawable(R.drawable.shopping_cert));
            builder.setPositiveButton(getString(R.string.yes), onChoiceClickListener);
            builder.setNegativeButton(getString(R.string.no), onChoiceClickListener);
            // setCancelable is applied to the shown dialog, so Back or an outside tap cannot
            // dismiss it without choosing yes or no.
            final AlertDialog alert = builder.show();
            alert.setCancelable(false);
        }
    }


    private boolean isFingerprintLogin()
    {
        // Null-safe unboxing: null means false.
        return isFromFingerprint != null && isFromFingerprint;
    }


    /**
     * Queues the POST to getFingerprint.php with no spinner, unlike fetchValue and sendPayment.
     */
    final void requestFingerprint()
    {
        CustomBackgroundRequest2 stringRequest = new CustomBackgroundRequest2(CustomBackgroundPaymentActivity.this, Request.Method.POST,
                getString(R.string.serverIP) + "/getFingerprint.php", new CustomBackgroundResponseListener2(this),
                new CustomBackgroundErrorListener(this));
        RequestManager.getInstance(CustomBackgroundPaymentActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * Queues the POST to getLastTransactionDate.php, also without showing the spinner.
     */
    final void fetchLastTransactionDate()
    {
        CustomBackgroundPaymentRequest3 stringRequest = new CustomBackgroundPaymentRequest3(CustomBackgroundPaymentActivity.this, Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php", new CustomBackgroundResponseListener(this),
                new CustomBackgroundPaymentErrorListener(this));
        RequestManager.getInstance(CustomBackgroundPaymentActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * Shows the spinner and queues the POST to getValueByUsername.php;
     * CustomBackgroundValueResponseListener and CustomBackgroundPaymentErrorListener2 handle the
     * reply.
     */
    final void fetchValue()
    {
        showProgress();

        CustomBackgroundPaymentRequest4 stringRequest = new CustomBackgroundPaymentRequest4(CustomBackgroundPaymentActivity.this, Request.Method.POST,
                getString(R.string.serverIP) + "/getValueByUsername.php", new CustomBackgroundValueResponseListener(this),
                new CustomBackgroundPaymentErrorListener2(this));
        RequestManager.getInstance(CustomBackgroundPaymentActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * Sets RecordPrefsName to false; the completion screen copies the preferences record into its
     * database only while this flag is false, and then sets it back to true.
     */
    final void clearRecordFlag()
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }


    /**
     * Looks the bar up on every call, so it works whether or not showProgress ran first.
     */
    final void hideProgress()
    {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }


    private void showProgress()
    {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the spinner and queues the POST to setTransactionsExpenseHistory.php.
     */
    final void postExpenseHistory()
    {
        showProgress();

        CustomBackgroundPaymentRequest2 stringRequest = new CustomBackgroundPaymentRequest2(CustomBackgroundPaymentActivity.this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php", new CustomBackgroundPaymentResponseListener(this),
                new CustomBackgroundPaymentErrorListener3(this));

        RequestManager.getInstance(CustomBackgroundPaymentActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * Stores the localized fail text in the preferences record but passes the literal "FAIL" to
     * the next screen, which compares against "SUCCESS" and "FAIL".
     */
    final void finishWithFailure()
    {
        saveTransactionRecord(getString(R.string.fail));

        Intent intent = new Intent(this, CustomBackgroundPaymentCompleteActivity.class);
        intent.putExtra("CUSTOM_BACKGROUND_PAYMENT_RESULT", "FAIL");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        this.finish();
    }


    /**
     * Mirror of finishWithFailure: the localized success text goes to preferences and the literal
     * "SUCCESS" goes to the next screen.
     */
    final void finishWithSuccess()
    {
        saveTransactionRecord(getString(R.string.success));

        Intent intent = new Intent(this, CustomBackgroundPaymentCompleteActivity.class);
        intent.putExtra("CUSTOM_BACKGROUND_PAYMENT_RESULT", "SUCCESS");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        this.finish();
    }


    @Override
    public void onBackPressed()
    {
        if(isFromBackPressed == null || !isFromBackPressed)
        {
            super.onBackPressed();
        }
    }


    /**
     * The derivation runs first, and on failure returns before the username, the fingerprint flag
     * or confirmPayment are touched, leaving only the discontinue alert on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_background_payment);

        // Derive the keys and the shared password from the resource strings once per process
        if(decryptedPassword == null)
        {
            try
            {
                final String key_of_key_string = getString(R.string.keyofKeyString);
                final String encrypted_key = getString(R.string.encryptedKeyString);
                final String password_encryption_key_string = getString(R.string.passwordKeyString);

                // Two-stage keys: key_of_key decrypts encrypted_key to give encryptionKey, while
                // passwordKey comes straight from its resource string.
                final CryptoUtil.CryptoKey key_of_key = CryptoUtil.createKey(key_of_key_string);
                encryptionKey = CryptoUtil.createKey(decrypt(encrypted_key, key_of_key));
                passwordKey = CryptoUtil.createKey(password_encryption_key_string);

                // The XOR result is encrypted with passwordKey, passed through a Base64 encode and
                // decode with the default charset, and decrypted with the same key to produce
                // decryptedPassword.
                String encryptedPassword = xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                encryptedPassword = encryptToField(encryptedPassword, passwordKey);
                encryptedPassword = encodeBase64(encryptedPassword);
                encryptedPassword = decodeBase64(encryptedPassword);
                decryptedPassword = decrypt(encryptedPassword, passwordKey);
            }
            catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException
                    | NullPointerException e)
            {
                final String invalidUser = getString(R.string.invalidUser);
                showDiscontinueAlert(invalidUser);
                return;
            }
        }

        // Stays null only when a saved-state bundle lacks IS_FROM_FINGERPRINT; then neither
        // POST_FINGERPRINT branch below runs.
        Boolean isFromVerifyPassword = null;
        if(savedInstanceState == null)
        {
            final Bundle extras = getIntent().getExtras();
            if(extras == null)
            {
                username = null;
                isFromVerifyPassword = false;
            }
            else
            {
                username = extras.getString("USERNAME");
                // getBoolean returns false when the extra is absent.
                isFromVerifyPassword = extras.getBoolean("IS_FROM_FINGERPRINT");
            }
        }
        else
        {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            isFromVerifyPassword = (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
        }
        isFromFingerprint = isFromVerifyPassword;

        // Written on every onCreate that gets past the derivation, before the branch below.
        savePreference(postFingerprintKeyName, "CustomBackgroundPaymentActivity", "POST_FINGERPRINT");

        if(isFromFingerprint != null)
        {
            // Fingerprint launches read back the username saved by an earlier non-fingerprint
            // launch; other launches save theirs for that later read.
            if(isFromFingerprint)
            {
                username = loadPreference("username", "POST_FINGERPRINT");
            }
            else
            {
                savePreference("username", username, "POST_FINGERPRINT");
            }
        }

        // Runs before onResume, so it sees the username resolved here; onResume may replace it
        // afterwards.
        confirmPayment();
    }


    /**
     * Replaces the stored intent so that onResume reads the extras of the newest launch instead of
     * the first.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }


    /**
     * Runs after onCreate and on every return to the foreground. A missing flag reads as false, so
     * username is then replaced by the USERNAME extra, which may be null.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        Intent intent = getIntent();
        isFromFingerprint = intent.getBooleanExtra("IS_FROM_FINGERPRINT", false);
        if(!isFromFingerprint)
            username = intent.getStringExtra("USERNAME");
    }
}
