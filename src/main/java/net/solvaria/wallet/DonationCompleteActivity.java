package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import net.solvaria.wallet.CryptoUtil.CipherText;
import net.solvaria.wallet.CryptoUtil.CryptoKey;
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

/**
 * Screen shown after a donation: records the outcome and shows a tick or cross plus a home button.
 * The keys and password are static, so every instance shares them and they outlive recreation of
 * the activity.
 */
public class DonationCompleteActivity extends AppCompatActivity {
    String username;
    String donationCharge;
    TextView fullNameView;
    TextView totalPriceView;
    TextView timeView;
    String lastTransactionDate;

    private String donationResult;

    private boolean soundEnabled;
    private boolean soundPlayed = false;
    private String soundSwitchKey = "soundSwitch";
    private SharedPreferences preferences;

    private static MediaPlayer clapPlayer;

    private ProgressBar progressBar;

    private static CryptoKey encryptedKey;
    private static CryptoKey passwordKey;
    private String decryptedPassword;
    static String password;

    private String resultText;
    /**
     * Sets both flags before opening SignInActivity; finish() takes this screen off the back
     * stack.
     */
    final void returnToSignIn() {
        Intent i = new Intent(DonationCompleteActivity.this, SignInActivity.class);
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        finish();
    }

    /**
     * Shows the progress bar, then queues a request to income.php on the host held in
     * R.string.serverIP.
     */
    private void fetchIncome() {

        showProgress();
        String url = getString(R.string.serverIP) + "/income.php";
        DonationRequest4 request = new DonationRequest4(DonationCompleteActivity.this, Request.Method.POST, url,
                new DonationCompleteResponseListener(this),
                new DonationCompleteErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }
    /**
     * Malformed base64 makes Base64.decode throw IllegalArgumentException, which onCreate catches.
     * The bytes are read with the platform default charset.
     */
    public static String decodeBase64(String base64Str) {
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        String decodedStr = new String(decodedBytes);
        return decodedStr;
    }

    /**
     * Both inputs are read as base-36 numbers, so "1z" (71) xor "a" (10) gives 77. An empty string
     * or a character outside 0-9/a-z throws NumberFormatException, which onCreate catches. Each
     * byte is sign-extended when cast, so 0x80-0xFF become U+FF80-U+FFFF.
     */
    private String xorToText(String decryptedKeyText, String userKeyText) {
        BigInteger decryptedKeyBigInt = new BigInteger(decryptedKeyText, 36);
        BigInteger userKeyBigInt = new BigInteger(userKeyText, 36);
        BigInteger xorResult = decryptedKeyBigInt.xor(userKeyBigInt);
        StringBuilder sb = new StringBuilder();
        byte[] bigIntBytes = h.a.a.a.a.a_2.a(xorResult);
        for (byte b : bigIntBytes) {
            sb.append((char) b);
        }
        return sb.toString();
    }

    /**
     * Parse and decryption failures are not handled here; they propagate to the caller.
     */
    private String decryptValue(String cipherTextString, CryptoKey cryptoKey) throws UnsupportedEncodingException, GeneralSecurityException {
        CipherText cipherText = new CipherText(cipherTextString);
        String decryptedString = CryptoUtil.decryptString(cipherText, cryptoKey);
        return decryptedString;
    }

    /**
     * DEFAULT inserts line breaks and a trailing newline, which DEFAULT decoding accepts.
     */
    public static String encodeBase64(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * Encrypts the text with userKey and returns the CipherText's string form. As a side effect it
     * stores the raw cipher bytes, read as UTF-8, in decryptedPassword.
     */
    private String encryptToText(String decodedEncryptedKeyText, CryptoKey userKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CipherText ct = CryptoUtil.encrypt(decodedEncryptedKeyText, userKey);
        String rs = ct.toString();
        byte[] bytes = ct.getCipherBytes();
        decryptedPassword = new String(bytes, "UTF-8");
        return rs;
    }
    /**
     * The same value and date go to both listeners.
     */
    private void submitIncome(String value, String date) {
        showProgress();

        String url = getString(R.string.serverIP) + "/income.php";
        DonationCompleteRequest request = new DonationCompleteRequest(DonationCompleteActivity.this, Request.Method.POST, url,
                new DonationCompleteResponseListener2(this, value, date),
                new DonationCompleteResponseHandler(this, value, date));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    private void showAlertDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new DonationCompleteDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * result must not be null. Income is submitted only when result equals R.string.success;
     * stored values left empty are passed on as empty strings.
     */
    private String handleResult(String result) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String value = prefs.getString("from", "");
        String date = prefs.getString("date", "");

        if (!result.equals("") && result.equals(getString(R.string.success))) {
            submitIncome(value, date);
        }
        return result;
    }

    /**
     * When all three intent values are null, the user goes straight back to sign-in. On the stored
     * success text the clap plays at most once per instance; any other result shows the red cross.
     */
    private void handleStatus(String result) {
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new DonationCompleteClickListener2(this));

        if (username == null && lastTransactionDate == null && donationCharge == null) {
            returnToSignIn();
        } else {
            if (result.equals(getString(R.string.success))) {
                if (soundEnabled) {
                    if (!soundPlayed) {
                        if (clapPlayer == null) {
                            clapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                        }
                        clapPlayer.start();
                        soundPlayed = true;
                    }
                }
            } else {
                result.equals("FAIL");
                showRedCross();
                showHomeButton();
                hideProgress();
            }
        }
    }

    /**
     * A pending record is marked by "RecordPrefsName" being false; a missing flag defaults to
     * true, meaning nothing pending. It is inserted only if all seven fields are non-empty, and
     * the flag is reset either way.
     */
    private String loadDonationResult() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String result = prefs.getString("result","");

        boolean isRecordSaved = prefs.getBoolean("RecordPrefsName", true);
        if (!isRecordSaved) {
            String from = prefs.getString("from", "");
            String to = prefs.getString("to", "");
            String value = prefs.getString("value", "");
            String date = prefs.getString("date", "");
            String type = prefs.getString("type", "");
            String attribute = prefs.getString("attribute", "");
            result = prefs.getString("result", "");
            if (!from.equals("") && !to.equals("") && !value.equals("") && !date.equals("") && !type.equals("") && !attribute.equals("") && !result.equals("")) {
                RecordDatabaseHelper db = new RecordDatabaseHelper(DonationCompleteActivity.this);
                TransactionRecord record = new TransactionRecord(getString(R.string.flag), from, to, value, date, type, attribute, result);
                db.insertRecord(record);
            }
            clearRecordFlag();
        }
        return result;
    }

    /**
     * Marks the pending record as handled so loadDonationResult will not insert it again; apply()
     * writes asynchronously.
     */
    private void clearRecordFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }

    final void showGreenTick() {
        ImageView imageView = findViewById(R.id.donationResultView);
        Drawable image = getResources().getDrawable(R.drawable.green_tick);
        imageView.setImageDrawable(image);
        imageView.setVisibility(View.VISIBLE);
    }

    private void hideHomeButton(){
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);
    }

    final void showHomeButton(){
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A null donationResult throws NullPointerException here, which sends onCreate to the
     * preference fallback. A result other than SUCCESS or FAIL keeps resultText's previous value,
     * null on the first call.
     */
    private void saveDonation(){
        if (donationResult.equals("SUCCESS")) {
            resultText = getString(R.string.success);
        } else if (donationResult.equals("FAIL")) {
            resultText = getString(R.string.fail);
        }
        RecordDatabaseHelper db = new RecordDatabaseHelper(DonationCompleteActivity.this);
        TransactionRecord record = new TransactionRecord(getString(R.string.flag), username, getString(R.string.app_name), donationCharge, lastTransactionDate, getString(R.string.donation), getString(R.string.expense), resultText);
        db.insertRecord(record);
        clearRecordFlag();
    }
    /**
     * Loads the red cross but keeps the view gone until a result is known.
     */
    private void hideResultIcon(){
        ImageView imageView = findViewById(R.id.donationResultView);
        Drawable image = getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(image);
        imageView.setVisibility(View.GONE);
    }

    private void showRedCross(){
        ImageView imageView = findViewById(R.id.donationResultView);
        Drawable image = getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(image);
        imageView.setVisibility(View.VISIBLE);
    }
    /**
     * donationResult must not be null. SUCCESS plays the clap if sound is on, then fetches income;
     * anything else shows the cross and the home button.
     */
    private void routeResult() {
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new DonationCompleteClickListener(this));

        if (donationResult.equals("SUCCESS")) {
            if (soundEnabled) {
                if (clapPlayer == null) {
                    clapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                }
                clapPlayer.start();
            }
            fetchIncome();
        } else {
            donationResult.equals("FAIL");
            showRedCross();
            showHomeButton();
            hideProgress();
        }
    }

    /**
     * Back is ignored, so the home button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_complete);
        // Result icon and home button stay hidden until a result is decided.
        hideResultIcon();
        hideHomeButton();

        // The server password is derived once from the key resources and cached statically
        if (password == null) {
            // Order matters: encryptedKeyString needs the key from keyofKeyString, and password
            // needs both passwordKey and the XOR text. On failure password stays null, so the next
            // creation tries again.
            try {
                String decryptedKey = decryptValue(getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(getString(R.string.keyofKeyString)));
                encryptedKey = CryptoUtil.keyFromString(decryptedKey);
                passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                String keyOfKey = xorToText(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                String encryptedText = encryptToText(keyOfKey, passwordKey);
                // The encode/decode pair gives back the same string under the platform default
                // charset.
                password = decryptValue(decodeBase64(encodeBase64(encryptedText)), passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                showAlertDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // A fresh start reads the intent and a recreated activity reads saved state. Missing
        // extras leave all four values null, which later takes the fallback path.
        if (null == savedInstanceState) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                donationResult = null;
                username = null;
                lastTransactionDate = null;
                donationCharge = null;
            } else {
                donationResult = extras.getString("DONATION_RESULT");
                username = extras.getString("USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
                donationCharge = extras.getString("DONATION_CHARGE");
            }
        } else {
            donationResult = (String) savedInstanceState.getSerializable("DONATION_RESULT");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            lastTransactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
            donationCharge = (String) savedInstanceState.getSerializable("DONATION_CHARGE");
        }

        fullNameView = findViewById(R.id.fullNameView);
        fullNameView.setTextSize(25);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(50);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = findViewById(R.id.timeView);
        timeView.setTextSize(15);
        timeView.setTextColor(Color.WHITE);

        // Each creation replaces the static player; onStop releases it and sets it to null, so the
        // later null checks build a new one.
        clapPlayer = MediaPlayer.create(this, R.raw.clapping);

        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        soundEnabled = preferences.getBoolean(soundSwitchKey, true);

        // A NullPointerException from either call, for example from a null donationResult,
        // switches to the result stored in preferences.
        try {
            if (savedInstanceState == null) saveDonation();
            routeResult();
        }catch (NullPointerException e){
            String result = loadDonationResult();
            handleResult(result);
            handleStatus(result);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("DONATION_RESULT", donationResult);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("LAST_TRANSACTION_DATE", lastTransactionDate);
        outState.putSerializable("DONATION_CHARGE", donationCharge);
    }

    /**
     * Replaces the stored intent so onResume reads the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * A missing extra reads as null, as in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();

        donationResult = intent.getStringExtra("DONATION_RESULT");
        username = intent.getStringExtra("USERNAME");
        lastTransactionDate = intent.getStringExtra("LAST_TRANSACTION_DATE");
        donationCharge = intent.getStringExtra("DONATION_CHARGE");
    }

    /**
     * The player is static, so it is released here and set to null to be recreated later.
     */
    @Override
    public void onStop() {
        if (clapPlayer != null) {
            clapPlayer.release();
        }
        clapPlayer = null;
        super.onStop();
    }
}
