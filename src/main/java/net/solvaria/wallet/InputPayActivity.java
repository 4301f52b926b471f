/*
 * Screen where the user types an amount to pay. onCreate derives keys from string resources, reads
 * the user name, id and greetings flag, and wires a text watcher and the confirm button. onResume
 * reads the intent again, saves the greetings flag and posts a username-by-user-id check to the
 * server. An accepted amount is bounded, rounded, stored encrypted in PayPrefs, and then sent in a
 * value-by-username request. Methods such as validateInput, showConfirmDialog, validatePayValue,
 * verifyPayer, hideProgress and showNoMoneyDialog are package-visible, so the listener objects
 * this activity creates can reach them.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class InputPayActivity extends AppCompatActivity {
    /**
     * Despite its name, this view shows the "how much" prompt that onCreate sets.
     */
    private TextView usernameView;
    /**
     * Set from the "USERNAME" and "USER_ID" extras. validateInput refuses to continue while
     * username is null.
     */
    String username, userId;
    private String isFromGreetings;
    private SharedPreferences prefs;
    /**
     * Never assigned inside this class. verifyPayer opens the camera screen only once it is
     * non-null.
     */
    String payerBalance;
    EditText payValueField;
    /**
     * The Base64 form of payValueKey is the PayPrefs key under which the encrypted amount is
     * stored.
     */
    private String payValueKey = "PAY_VALUE", postFingerprintKey = "postFingerprintKey", soundSwitchKey = "soundSwitch";
    /**
     * verifyPayer reads PayPrefs using the Base64 form of this key.
     */
    String payerUsernameKey = "PAYER_USERNAME";
    /**
     * Holds the trimmed field text after validateInput, then the rounded string after
     * formatAndSavePayValue. showConfirmDialog displays it.
     */
    String payValue;
    boolean soundEnabled;
    /**
     * These static key fields are shared by every instance and outlive a recreated activity.
     * onCreate fills passwordKey and sharedKey only while sharedKey is null, but it sets
     * encryptionKey again on each run.
     */
    private static CryptoUtil.CryptoKey passwordKey;
    static String sharedKey;
    static CryptoUtil.CryptoKey encryptionKey;
    /**
     * Written by each encryptToString call: the raw cipher bytes, read as UTF-8 text.
     */
    private String decryptedPayload;
    private ProgressBar progressBar;
    /**
     * Set in onResume: 2.0 when the intent marks the payment as coming from greetings, otherwise
     * 0.0.
     */
    Float greetingDiscount;
    /**
     * One listener object serves both buttons of the confirm dialog, so any difference between
     * them must come from its which argument.
     */
    DialogInterface.OnClickListener dialogClickListener = new InputPayDialogListener(this);

    /**
     * Static players. onCreate creates both, onResume creates startSound again, and onStop
     * releases both and sets them to null.
     */
    static MediaPlayer startSound, endSound;

    @Override
    public void onBackPressed(){
        // Default back handling runs first, then sign-in opens and this activity finishes.
        super.onBackPressed();
        goToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pay);

        // Runs only while the static sharedKey is unset. A failure leaves sharedKey null, so the
        // next onCreate tries again.
        if (sharedKey == null) {
            try {
                // The encryption key string is itself decrypted with a key parsed from the
                // keyofKeyString resource.
                encryptionKey = CryptoUtil.keysFromString(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.keysFromString(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.keysFromString(getString(R.string.passwordKeyString));
                // The calls run in this order: the XOR of the two parts goes through
                // encryptToString, then a Base64 round trip, then decrypt with passwordKey.
                sharedKey = decrypt(decodeBase64(encodeBase64(encryptToString(xorDecrypt(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
            } catch (InvalidKeyException e) {
                // Each catch shows the alert and returns, so the rest of onCreate is skipped,
                // including the views and the confirm button listener.
                showSecurityAlert(getString(R.string.invalidUser)); return;
            } catch (UnsupportedEncodingException e) {
                showSecurityAlert(getString(R.string.invalidUser)); return;
            } catch (GeneralSecurityException e) {
                showSecurityAlert(getString(R.string.invalidUser)); return;
            } catch (IllegalArgumentException e) {
                showSecurityAlert(getString(R.string.invalidUser)); return;
            } catch (NullPointerException e) {
                showSecurityAlert(getString(R.string.invalidUser)); return;
            }
        }

        // A fresh start reads the intent extras and a recreation reads the saved bundle. Missing
        // extras leave all three fields null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                username = null;
                userId = null;
                isFromGreetings = null;
            } else {
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
                isFromGreetings = extras.getString("IS_FROM_GREETINGS");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
            isFromGreetings = (String) savedInstanceState.getSerializable("IS_FROM_GREETINGS");
        }

        ImageButton confirmButton = findViewById(R.id.confirmButton);
        Locale currentLocale = Locale.getDefault();
        // Matches on substrings of the locale string. zh_HK and zh_TW share one image, zh_CN gets
        // another, and every other locale falls back to the English image.
        if (currentLocale.toString().contains("zh_HK") || currentLocale.toString().contains("zh_TW")) {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_hk));
        } else if (currentLocale.toString().contains("zh_CN")) {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_cn));
        } else {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_en));
        }

        // New players are made on each onCreate. onStop is where they are released.
        startSound = MediaPlayer.create(this, R.raw.beep07);
        endSound = MediaPlayer.create(this, R.raw.beep09);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Sound defaults to on when the switch has never been saved.
        soundEnabled = prefs.getBoolean(soundSwitchKey, true);
        usernameView = findViewById(R.id.username);
        usernameView.setText(getString(R.string.payHowMuch));
        payValueField = findViewById(R.id.editPayValue);
        payValueField.addTextChangedListener(new PayValueTextWatcher(this));
        // The unit is scaled pixels, the default for setTextSize(float).
        payValueField.setTextSize(70);

        try {
            // encryptionKey is derived again here, even when the block above has just set it.
            encryptionKey = CryptoUtil.keysFromString(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.keysFromString(getString(R.string.keyofKeyString))));
        } catch (InvalidKeyException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (UnsupportedEncodingException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (GeneralSecurityException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (IllegalArgumentException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (NullPointerException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        }
        // Stores "payActivity" under "postFingerprintKey" in the POST_FINGERPRINT file. savePref
        // also switches the prefs field to that file.
        savePref(postFingerprintKey, "payActivity", "POST_FINGERPRINT");

        // Nothing on the confirm button is live until onCreate gets here without an early return.
        confirmButton.setOnClickListener(new InputPayClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the next onResume read the new extras instead of the ones that first
        // started the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only startSound is created again after onStop released both players, so endSound stays
        // null after a stop and restart.
        startSound = MediaPlayer.create(this, R.raw.beep07);
        Intent intent = getIntent();
        // Missing extras read as null. These values overwrite whatever onCreate
        // restored from the saved bundle.
        username = intent.getStringExtra("USERNAME");
        userId = intent.getStringExtra("USER_ID");
        isFromGreetings = intent.getStringExtra("IS_FROM_GREETINGS");
        updateGreetingsFlag();
        checkUsernameByUserId();
    }

    private String decrypt(String ct, CryptoUtil.CryptoKey secretKey) throws UnsupportedEncodingException, GeneralSecurityException {
        // Wraps the stored string in a CryptoUtil.CipherText and decrypts it with the given key.
        // Any exception goes to the caller.
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(ct), secretKey);
    }

    private String loadPref(String key, String whichPrefs){
        // Also switches the prefs field to the named file. When the key is absent it returns
        // "invalidUsername", which verifyPayer treats as "no stored payer".
        prefs = getSharedPreferences(whichPrefs, MODE_PRIVATE);
        return prefs.getString(key, "invalidUsername");
    }

    final void savePref(String key, String value, String whichPrefs){
        // apply saves in the background: a read right after sees the new value in memory while the
        // disk write may still be pending.
        prefs = getSharedPreferences(whichPrefs, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    String encryptToString(String ct, CryptoUtil.CryptoKey secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The returned string is the CipherText's toString form, which decrypt turns back into a
        // CipherText. The raw cipher bytes go only into decryptedPayload.
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(ct, secretKey);
        String iv = cipherText.toString();
        byte[] bytes = cipherText.getCipherBytes();
        decryptedPayload = new String(bytes, "UTF-8");
        return iv;
    }

    public static String encodeBase64(String toEncode){
        // Uses the platform default charset. The DEFAULT flag ends the output with a line
        // terminator, so the PayPrefs keys built here carry one as well.
        return Base64.encodeToString(toEncode.getBytes(), Base64.DEFAULT);
    }

    public static String decodeBase64(String decodedString){
        // Builds the String in the platform default charset. Malformed Base64 throws
        // IllegalArgumentException, which the callers catch.
        return new String(Base64.decode(decodedString, Base64.DEFAULT));
    }

    // Both inputs are base-36 numbers; their XOR holds the bytes of the result
    private String xorDecrypt(String message, String key) {
        // The names are swapped, but XOR is symmetric, so the result is the same: 5 xor 3 and 3
        // xor 5 are both 6. A non base-36 digit throws NumberFormatException, an
        // IllegalArgumentException that onCreate catches.
        BigInteger keyInt = new BigInteger(message,36);
        BigInteger messageInt = new BigInteger(key,36);
        BigInteger resultInt = messageInt.xor(keyInt);
        StringBuilder result = new StringBuilder();

        // Each returned byte becomes one char, so the result is as long as the byte array.
        for (byte b : h.a.a.a.a.a_2.a(resultInt))
            result.append((char) b);
        return result.toString();
    }

    final void showSecurityAlert(String dialogMessage){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(dialogMessage);
        // Not cancelable, so the only way out is OK and its listener.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new InputPayDialogConfirmListener(this));
        builder.create().show();
    }

    final void goToSignIn(){
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        // finish closes this screen, so going back from sign-in does not return here.
        finish();
    }

    final void validatePayValue(){
        // Accepts 3 to 100000 inclusive. 3 and 100000 pass, while 2.9 and 100000.5 show a toast
        // and stop before anything is saved or sent.
        if (Float.parseFloat(payValue) > 100000) {
            showToast(getString(R.string.cannotPayGreaterThan100000), "");
            return;
        }
        else if (Float.parseFloat(payValue) < 3) {
            showToast(getString(R.string.cannotPaySmallerThan3), "");
            return;
        }
        formatAndSavePayValue();
    }

    /**
     * Rounds the amount, shows it in the field, stores it encrypted, and only then asks the
     * server. A crypto failure shows the alert and skips the request.
     */
    private void formatAndSavePayValue(){
        // Keeps at most one decimal and rounds half down: 12.25 -> 12.2, 12.26 -> 12.3, 12.0 ->
        // 12. The separator is always '.'.
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_DOWN);
        payValue = df.format(Float.parseFloat(payValue));
        // setText also fires the field's text watcher with the rounded value.
        payValueField.setText(payValue);
        try {
            // Both parts are encoded. The key is Base64 of "PAY_VALUE", and the value is
            // encryptToString of the Base64 amount under a freshly derived key.
            savePref(encodeBase64(payValueKey),
                    encryptToString(encodeBase64(payValue), CryptoUtil.keysFromString(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.keysFromString(getString(R.string.keyofKeyString))))),
                    "PayPrefs");
        } catch (UnsupportedEncodingException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (GeneralSecurityException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (IllegalArgumentException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        } catch (NullPointerException e) {
            showSecurityAlert(getString(R.string.invalidUser)); return;
        }
        // Reached only after the encrypted amount has been saved.
        fetchValueByUsername();
    }

    private void updateGreetingsFlag(){
        // Only the exact string "true" counts. Null or any other value saves "false".
        if (isFromGreetings != null && isFromGreetings.equals("true")) {
            savePref("isFromGreetings", "true", "RedPocketPrefs");
            greetingDiscount = 2.0f;
        } else {
            savePref("isFromGreetings", "false", "RedPocketPrefs");
            greetingDiscount = 0.0f;
        }
    }

    private void fetchValueByUsername() {
        // The spinner is shown before the request is queued, and hideProgress is the matching call
        // that hides it.
        showProgress();
        InputPayRequest request = new InputPayRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/getValueByUsername.php",
                new InputPayAmountCallback(this),
                new InputPayErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    private void checkUsernameByUserId() {
        // Sent from every onResume, with no spinner.
        InputPayRequest2 request = new InputPayRequest2(this, Request.Method.POST, getString(R.string.serverIP) + "/checkUsernameByUserID.php",
                new InputPayResponseListener(this),
                new InputPayErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    private boolean hasPayerBalance() {
        return payerBalance != null;
    }

    /**
     * Goes to the camera only when the stored name is not the marker and payerBalance is set. The
     * activity finishes in every case, even after an alert.
     */
    final void verifyPayer(){
        try {
            String storedPayer = loadPref(encodeBase64(payerUsernameKey), "PayPrefs");
            // The raw marker is checked first, so a missing value never reaches decrypt. A stored
            // value that decrypts and Base64-decodes to the marker is treated the same as a
            // missing one.
            if (storedPayer.equals("invalidUsername") || decodeBase64(decrypt(storedPayer, encryptionKey)).equals("invalidUsername")) {
                showSecurityAlertWithCallback(getString(R.string.invalidData));
            } else if (hasPayerBalance()){
                startActivity(new Intent(this, CameraPermissionActivity.class));
            }
        }
        catch (UnsupportedEncodingException e) {
            showSecurityAlert(getString(R.string.invalidUser));
        } catch (GeneralSecurityException e) {
            showSecurityAlert(getString(R.string.invalidUser));
        } catch (NullPointerException e) {
            showSecurityAlert(getString(R.string.invalidUser));
        }
        finish();
    }

    /**
     * Same dialog as showSecurityAlert, but OK goes to a different listener.
     */
    private void showSecurityAlertWithCallback(String dialogMessage){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(dialogMessage);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new InputPayDialogClickListener2(this));
        builder.create().show();
    }

    private void showProgress(){
        // The bar is looked up on every call instead of being kept from onCreate.
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress(){
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    final void showConfirmDialog(){
        // Uses the framework AlertDialog rather than the AppCompat one used by the other dialogs
        // here. Both buttons share dialogClickListener.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(payValue)
                .setTitle(getString(R.string.pleaseReadValueCarefully))
                .setIcon(getResources().getDrawable(R.drawable.amount))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.correct), dialogClickListener)
                .setNegativeButton(getString(R.string.incorrect), dialogClickListener)
                .show();
        // The message view exists only after show(), so the styling lines must come after it.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(50);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.WHITE);
    }

    final boolean validateInput() {
        // Stores the trimmed text in payValue even when this returns false.
        payValue = payValueField.getText().toString().trim();
        // A null username fails with no toast at all.
        if (username == null) {
            return false;
        }
        // Empty text, or text such as ".5" that starts with a dot, shows a toast and returns
        // false.
        if (payValue.isEmpty() || payValue.startsWith(".")) {
            showToast(getString(R.string.enterPayValueBeforeContinue), "");
            return false;
        }
        return true;
    }

    private void showToast(String firstMessage, String secondMessage) {
        // Always adds a newline, so an empty second part leaves a blank trailing line.
        Toast.makeText(this, firstMessage + "\n" + secondMessage, Toast.LENGTH_LONG).show();
    }

    void showNoMoneyDialog(String balance){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.noMoney));
        builder.setIcon(getResources().getDrawable(R.drawable.no_money));
        // The balance text is the dialog message, and OK goes to its own listener.
        builder.setMessage(balance);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new InputPayDialogClickListener(this));
        builder.create().show();
    }

    @Override
    public void onStop(){
        // Releases both static players and sets them to null, so the null checks elsewhere see
        // them as gone. super is called last.
        if (startSound != null) startSound.release();
        startSound = null;
        if (endSound != null) endSound.release();
        endSound = null;
        super.onStop();
    }
}
