/*
 * Shows the result screen after a custom music payment. onCreate first derives the server password
 * into a static field shared with the request classes. It then loads the sounds and the sound
 * preference, reads the result, username and date from extras or saved state, records the
 * transaction and calls processResult. A success posts to income.php, and its listeners call back
 * into this activity to show the tick, the home button and the progress changes; a failure shows a
 * cross at once. If that path throws a NullPointerException, a fallback path uses values kept in
 * the default preferences instead.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class CustomMusicPaymentCompleteActivity extends AppCompatActivity {

    /**
     * The players are static, so they outlive an instance. onStop releases them and sets them to
     * null, and each use creates a new one when it finds null.
     */
    private static MediaPlayer successPlayer;

    private static MediaPlayer failPlayer;

    String username;

    /**
     * Stored in the record, and checked together with username in handleResult to decide whether
     * to go to sign-in.
     */
    String lastTransactionDate;

    /**
     * Only SUCCESS and FAIL are matched; any other text is treated as a failure. A null value
     * throws in recordTransaction or processResult, and onCreate catches that.
     */
    private String paymentResult;

    TextView fullNameView;

    TextView totalPriceView;

    TextView timeView;

    private ProgressBar progressBar;

    /**
     * Set by encryptAndStore to the cipher bytes of its result, decoded as UTF-8.
     */
    private String decryptedValue;

    private boolean soundEnabled;

    private SharedPreferences prefs;

    /**
     * Guards processResult so that its beep plays at most once per instance.
     */
    private boolean soundPlayed = false;

    private String soundSwitchKey = "soundSwitch";

    /**
     * The keys are static and are built only while decryptedPassword is null, so later instances
     * reuse them.
     */
    private static CryptoUtil.CryptoKey encryptionKey;

    private static CryptoUtil.CryptoKey passwordKey;

    /**
     * Package-visible and static so other classes can read it. Once it is set, onCreate skips the
     * whole derivation.
     */
    static String decryptedPassword;

    /**
     * Localized outcome text stored in the record. It is left unchanged when the result is neither
     * SUCCESS nor FAIL.
     */
    private String resultMessage;

    /**
     * The dialog cannot be cancelled, so back or an outside tap will not close it; only its
     * button, handled by CustomMusicPaymentDialogListener4, responds.
     */
    private void showSecurityAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue),
                new CustomMusicPaymentDialogListener4(this));
        builder.create().show();
    }

    // XORs two base-36 numbers and maps each byte of the result to a char
    private String xorStrings(String hex1, String hex2) {
        BigInteger t1 = new BigInteger(hex1, 36);
        BigInteger t2 = new BigInteger(hex2, 36);
        BigInteger t3 = t1.xor(t2);
        String s = "";
        // Each byte returned by the helper is cast straight to a char, with no charset decoding.
        for (byte b : h.a.a.a.a.a_2.a(t3)) {
            s += (char) b;
        }
        return s;
    }

    /**
     * Parses a ciphertext from the text form that encryptAndStore returns and decrypts it with the
     * given key through CryptoUtil.
     */
    private String decrypt(String ciphertextStr, CryptoUtil.CryptoKey keyStr)
            throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText ciphertext =
                new CryptoUtil.CipherText(ciphertextStr);
        String returnedPlaintext = CryptoUtil.decryptString(ciphertext, keyStr);
        return returnedPlaintext;
    }

    public static String decodeBase64(String encodedString) {
        // new String(byte[]) decodes the bytes with the platform default charset.
        byte[] c = Base64.decode(encodedString, Base64.DEFAULT);
        return new String(c);
    }

    public static String encodeBase64(String value) {
        // DEFAULT flags insert line breaks into the output, unlike the NO_WRAP used for the
        // request headers.
        String encodedString = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
        return encodedString;
    }

    /**
     * Encrypts the value and returns the ciphertext's text form, which decrypt can parse back. As
     * a side effect, decryptedValue receives the raw cipher bytes read as UTF-8. Nothing is
     * written to storage here.
     */
    private String encryptAndStore(String privatePrivateValue, CryptoUtil.CryptoKey encryptionKeyStr)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText ciphertext = CryptoUtil.encrypt(privatePrivateValue,
                encryptionKeyStr);
        String ciphertextStr = ciphertext.toString();
        byte[] plaintext = ciphertext.getCipherBytes();
        decryptedValue = new String(plaintext, "UTF-8");
        return ciphertextStr;
    }

    void showToast(String password, String decryptedPassword) {
        Toast.makeText(this,
                password + "\n" + decryptedPassword,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Passes two true flags to SignInActivity and finishes this screen, so it does not stay on the
     * back stack.
     */
    final void navigateToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the spinner and queues a POST to the income endpoint. CustomMusicResponseListener2 and
     * CustomMusicErrorListener2 receive the outcome, so hiding the spinner is left to them.
     */
    private void sendIncomeRequest() {
        showProgress();
        CustomMusicPaymentRequest4 incomeRequest = new CustomMusicPaymentRequest4(this,
                Request.Method.POST, getString(R.string.serverIP) + "/income.php",
                new CustomMusicResponseListener2(this),
                new CustomMusicErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(incomeRequest);
    }

    /**
     * Uses the same endpoint as sendIncomeRequest but goes through CustomMusicPaymentRequest5, and
     * both listeners also receive the sender and the value.
     */
    private void sendIncomeDetails(String fromStr, String castMusicValueStr) {
        showProgress();
        CustomMusicPaymentRequest5 customMusicPaymentRequest5 =
                new CustomMusicPaymentRequest5(this, Request.Method.POST,
                        getString(R.string.serverIP) + "/income.php",
                        new CustomMusicCallbackListener(this, fromStr, castMusicValueStr),
                        new CustomMusicPaymentErrorListener3(this, fromStr, castMusicValueStr));
        RequestManager.getInstance(this).addRequestSafely(customMusicPaymentRequest5);
    }

    /**
     * Step of the fallback path. The stored sender and the value kept under the date key are sent
     * as income details only when the result equals the localized success string. The result is
     * passed on unchanged to handleResult.
     */
    private String reportIfSuccessful(String result) {
        SharedPreferences paymentPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String from = paymentPrefs.getString("from", "");
        String castMusicValueStr = paymentPrefs.getString("date", "");
        if (!result.equals("")) {
            if (result.equals(getString(R.string.success))) {
                sendIncomeDetails(from, castMusicValueStr);
            }
        }
        return result;
    }

    /**
     * Fallback counterpart of processResult, driven by the result stored in preferences rather
     * than the intent. When both username and date are null, it goes to sign-in before any sound
     * plays. It has no once-only sound guard. On SUCCESS it only plays the sound; any other value
     * plays the fail beep, shows the cross and the home button, and hides the spinner.
     */
    private void handleResult(String transactionResult) {
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new CustomMusicCompleteClickListener(this));
        if (username == null && lastTransactionDate == null) {
            navigateToSignIn();
            return;
        }
        if (transactionResult.equals("SUCCESS")) {
            if (soundEnabled) {
                if (successPlayer == null) {
                    successPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                }
                successPlayer.start();
            }
        } else if (transactionResult.equals("FAIL")) {
            if (soundEnabled) {
                if (failPlayer == null) {
                    failPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failPlayer.start();
            }
            showFailureIcon();
            showHomeButton();
            hideProgress();
        } else {
            if (soundEnabled) {
                if (failPlayer == null) {
                    failPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failPlayer.start();
            }
            showFailureIcon();
            showHomeButton();
            hideProgress();
        }
    }

    /**
     * Saves a record built from preference values, but only when RecordPrefsName is explicitly
     * false; a missing key defaults to true and skips the work. The flag is set back to true even
     * when a field is empty, so each false setting leads to at most one attempt. Returns the
     * stored result, or an empty string when none is stored.
     */
    private String recordPaymentOnce() {
        SharedPreferences paymentPrefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        String result = paymentPrefs.getString("result", "");
        if (paymentPrefs.getBoolean("RecordPrefsName", true) == false) {
            String from = paymentPrefs.getString("from", "");
            String to = paymentPrefs.getString("to", "");
            String value = paymentPrefs.getString("value", "");
            String date = paymentPrefs.getString("date", "");
            String type = paymentPrefs.getString("type", "");
            String attribute = paymentPrefs.getString("attribute", "");
            String result1 = paymentPrefs.getString("result", "");
            // All seven fields must be non-empty. The check uses result while the record uses
            // result1; both are read from the same key.
            if (!from.equals("") && !to.equals("") && !value.equals("") &&
                    !date.equals("") && !type.equals("") &&
                    !attribute.equals("") && !result.equals("")) {
                RecordDatabaseHelper db = new RecordDatabaseHelper(this);
                TransactionRecord transactionRecord =
                        new TransactionRecord(getString(R.string.flag),
                                from, to, value, date, type, attribute, result1);
                db.insertRecord(transactionRecord);
            }
            markRecordSaved();
        }
        return result;
    }

    /**
     * apply writes in the background. This flag is what recordPaymentOnce checks before it saves
     * again.
     */
    private void markRecordSaved() {
        SharedPreferences paymentPrefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = paymentPrefs.edit();
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }

    /**
     * Package-visible so the request listeners can show the success tick.
     */
    final void showSuccessTick() {
        ImageView imageView =
                (ImageView) findViewById(R.id.checkoutCompleteResultView);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
        imageView.setVisibility(View.VISIBLE);
    }

    private void hideHomeButton() {
        ImageButton homeButton =
                (ImageButton) findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);
    }

    final void showHomeButton() {
        ImageButton homeButton =
                (ImageButton) findViewById(R.id.homeButton);
        homeButton.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        // Looks up the bar every time rather than relying on the field having been set earlier.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Writes a purchase record for the user with a fixed value of 400, then marks the record saved
     * so that a later recordPaymentOnce skips its own write. A null paymentResult throws here,
     * before any insert, and that sends onCreate down the fallback path.
     */
    private void recordTransaction() {
        if (paymentResult.equals("SUCCESS")) {
            resultMessage = getString(R.string.success);
        } else if (paymentResult.equals("FAIL")) {
            resultMessage = getString(R.string.fail);
        }
        RecordDatabaseHelper db = new RecordDatabaseHelper(this);
        TransactionRecord transactionRecord =
                new TransactionRecord(getString(R.string.flag),
                        username, getString(R.string.app_name), "400",
                        lastTransactionDate, getString(R.string.purchase),
                        getString(R.string.expense), resultMessage);
        db.insertRecord(transactionRecord);
        markRecordSaved();
    }

    /**
     * Called at the start of onCreate so that no result icon shows until an outcome is known.
     */
    private void hideFailureIcon() {
        ImageView imageView =
                (ImageView) findViewById(R.id.checkoutCompleteResultView);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
        imageView.setVisibility(View.GONE);
    }

    private void showFailureIcon() {
        ImageView imageView =
                (ImageView) findViewById(R.id.checkoutCompleteResultView);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Main outcome handler. It sets the home button's listener first, so the button works whenever
     * it becomes visible. SUCCESS plays the success beep once and sends the income request,
     * leaving the tick, the home button and the spinner to that request's listeners. FAIL or any
     * other text plays the fail beep once and shows the cross and the home button at once.
     */
    private void processResult() {
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new CustomMusicPaymentCompleteClickListener(this));
        if (paymentResult.equals("SUCCESS")) {
            if (soundEnabled) {
                if (!soundPlayed) {
                    if (successPlayer == null) {
                        successPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                    }
                    successPlayer.start();
                    soundPlayed = true;
                }
            }
            sendIncomeRequest();
        } else if (paymentResult.equals("FAIL")) {
            if (soundEnabled) {
                if (!soundPlayed) {
                    if (failPlayer == null) {
                        failPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failPlayer.start();
                    soundPlayed = true;
                }
            }
            showFailureIcon();
            showHomeButton();
            hideProgress();
        } else {
            if (soundEnabled) {
                if (!soundPlayed) {
                    if (failPlayer == null) {
                        failPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failPlayer.start();
                    soundPlayed = true;
                }
            }
            showFailureIcon();
            showHomeButton();
            hideProgress();
        }
    }

    /**
     * Empty override, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_music_payment_complete);
        hideFailureIcon();
        hideHomeButton();
        // The derivation runs only while the static password is unset, so it normally happens once
        // per process.
        if (decryptedPassword == null) {
            try {
                // keyOfKey decrypts the stored encryption key, while the password key is read
                // straight from its resource.
                CryptoUtil.CryptoKey keyOfKey = CryptoUtil.keyFromString(getString(R.string.keyofKeyString));
                encryptionKey = CryptoUtil.keyFromString(decrypt(getString(R.string.encryptedKeyString), keyOfKey));
                passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                // The password is assembled from two XORed parts and passed through the password key
                String password =
                        xorStrings(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                // The password is encrypted, Base64-encoded, decoded again and then decrypted with
                // the same key, so the stored value equals the XOR result when every step
                // round-trips. A failure at any step throws and is caught below.
                password = encryptAndStore(password, passwordKey);
                String encodedDecryptedPassword = encodeBase64(password);
                password = decodeBase64(encodedDecryptedPassword);
                password = decrypt(password, passwordKey);
                decryptedPassword = password;
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // On any failure the alert is shown, and onCreate returns before the sounds,
                // extras or views are set up.
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }
        successPlayer = MediaPlayer.create(this, R.raw.beep02);
        failPlayer = MediaPlayer.create(this, R.raw.beep09);
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Sound defaults to on when the switch was never saved.
        soundEnabled = prefs.getBoolean(soundSwitchKey, true);
        // A fresh start reads the extras, and a recreation reads the values saved in
        // onSaveInstanceState. Missing extras leave all three values null, which leads to the
        // fallback path below.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                paymentResult = null;
                username = null;
                lastTransactionDate = null;
            } else {
                paymentResult = extras.getString("CUSTOM_MUSIC_PAYMENT_RESULT");
                username = extras.getString("USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
            }
        } else {
            // getSerializable works here because onSaveInstanceState stored plain Strings, which
            // are Serializable.
            paymentResult = (String) savedInstanceState.getSerializable("CUSTOM_MUSIC_PAYMENT_RESULT");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            lastTransactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
        }
        fullNameView = (TextView) findViewById(R.id.fullNameView);
        fullNameView.setTextSize(20);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(30);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = (TextView) findViewById(R.id.timeView);
        timeView.setTextSize(15);
        timeView.setTextColor(Color.WHITE);
        // recordTransaction runs only on first creation, so recreating the activity does not
        // insert a second record. A NullPointerException from either call, such as one caused by a
        // null result, switches to the preference-based path: record once, report income on
        // success, then show the outcome.
        try {
            if (savedInstanceState == null) recordTransaction();
            processResult();
        } catch (NullPointerException ex) {
            String transactionResult = recordPaymentOnce();
            transactionResult = reportIfSuccessful(transactionResult);
            handleResult(transactionResult);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CUSTOM_MUSIC_PAYMENT_RESULT", paymentResult);
        outState.putString("USERNAME", username);
        outState.putString("LAST_TRANSACTION_DATE", lastTransactionDate);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes onResume read the extras of the new intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        paymentResult = intent.getStringExtra("CUSTOM_MUSIC_PAYMENT_RESULT");
        username = intent.getStringExtra("USERNAME");
        lastTransactionDate = intent.getStringExtra("LAST_TRANSACTION_DATE");
    }

    @Override
    public void onStop() {
        if (successPlayer != null) {
            successPlayer.release();
        }
        successPlayer = null;
        if (failPlayer != null) {
            failPlayer.release();
        }
        failPlayer = null;
        super.onStop();
    }
}
