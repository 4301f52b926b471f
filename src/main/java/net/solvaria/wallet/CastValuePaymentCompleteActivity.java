/*
 * Shows the outcome of the 800 purchase. onCreate derives the same static key material, reads
 * result, username and date from extras or saved state, records the transaction in
 * RecordDatabaseHelper on first creation, and calls handleResultState. That method plays a sound
 * and either requests income.php on success or shows the red cross and home button. If a
 * NullPointerException arises there, onCreate falls back to the pending result left in default
 * preferences, inserts it when RecordPrefsName is false, and replays it through handleResult and
 * playResultSound. The result views and show/hide methods are package-visible, so listeners such
 * as CastValueUnlockListener finish the success UI. Sounds are static and released in onStop.
 */
package net.solvaria.wallet;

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

public class CastValuePaymentCompleteActivity extends AppCompatActivity {
    /**
     * Static players shared by all instances; onStop releases and nulls them, so every play site
     * recreates a player when it finds null.
     */
    private static MediaPlayer successSound, failSound;
    /**
     * resultStatus holds the raw SUCCESS/FAIL extra; resultText holds the localized text that
     * recordTransaction derives from it.
     */
    private String resultStatus, resultText;
    static String decryptedPassword;
    private String decryptedText;
    private static CryptoUtil.CryptoKey encryptionKey, passwordKey;
    String username, lastTransactionDate;
    private SharedPreferences preferences;
    private ProgressBar progressBar;
    /**
     * Keeps handleResultState from playing a sound twice in one instance; playResultSound does not
     * check it.
     */
    private boolean soundPlayed = false;
    private String soundSwitchKey = "soundSwitch";
    /**
     * Read from MyPrefs under soundSwitchKey, defaulting to true when never set.
     */
    private boolean soundEnabled;
    /**
     * Package-visible so request listeners can fill them in once income.php answers.
     */
    TextView totalPriceView, fullNameView, timeView;


    /**
     * Back does nothing; the user leaves through the home button or the sign-in redirect.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_value_payment_complete);
        // Hides the result image and home button first, so nothing shows until a result path
        // reveals them.
        hideResultView();
        hideHomeButton();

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
                String xorString = xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                String xorText = encryptAndStore(xorString, passwordKey);
                xorText = encodeBase64(xorText);
                decryptedPassword = decodeBase64(xorText);
                decryptedPassword = decrypt(decryptedPassword, passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException exception) {
                // On failure the dialog is shown and onCreate returns before the sounds, fields
                // and views are set up.
                showAlertDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // Recreated on every creation because onStop nulls them.
        successSound = MediaPlayer.create(this, R.raw.beep02);
        failSound = MediaPlayer.create(this, R.raw.beep09);
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        soundEnabled = preferences.getBoolean(soundSwitchKey, true);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                resultStatus = null;
                username = null;
                lastTransactionDate = null;
            } else {
                resultStatus = extras.getString("CAST_VALUE_PAYMENT_RESULT");
                username = extras.getString("USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
            }
        } else {
            // These keys are written by onSaveInstanceState below, so a restored instance gets the
            // same three values.
            resultStatus = (String) savedInstanceState.getSerializable("CAST_VALUE_PAYMENT_RESULT");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            lastTransactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
        }

        fullNameView = (TextView) findViewById(R.id.fullNameView);
        fullNameView.setTextSize(20);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(25);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = (TextView) findViewById(R.id.timeView);
        timeView.setTextSize(15);
        timeView.setTextColor(Color.WHITE);

        try {
            // recordTransaction runs only on first creation, so re-creating the activity (for
            // example after rotation) does not insert a duplicate record.
            if (savedInstanceState == null) recordTransaction();
            handleResultState();
        } catch (NullPointerException exception) {
            // This local shadows the field; the fallback uses only the result saved in
            // preferences.
            String resultStatus = consumePendingResult();
            handleResult(resultStatus);
            playResultSound(resultStatus);
        }
    }

    final void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    private void requestIncomeHistory() {
        // Called only on the success path of handleResultState; the progress bar stays up until a
        // listener hides it.
        showProgress();
        CastValueRequest request = new CastValueRequest(this, Request.Method.POST,
                getString(R.string.serverIP)
                        + "/income.php",
                new CastValueSuccessListener(this),
                new CastValueErrorListener2(this)
        );
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    public static String decodeBase64(String base64EncodedString) {
        // Decodes with DEFAULT flags into the platform default charset; bad input throws
        // IllegalArgumentException, which onCreate catches.
        return new String(Base64.decode(base64EncodedString, Base64.DEFAULT));
    }

    // XORs two base-36 numbers and reads the resulting bytes as characters
    private String xorDecode(String a, String b)
    {
        // An empty string or a non-base-36 character throws NumberFormatException, an
        // IllegalArgumentException that onCreate catches.
        BigInteger aInt = new BigInteger(a, 36);
        BigInteger bInt = new BigInteger(b, 36);
        BigInteger cInt = aInt.xor(bInt);

        StringBuilder result = new StringBuilder();

        for (byte c : h.a.a.a.a.a_2.a(cInt))
        {
            // Negative bytes sign-extend when cast, so only bytes 0 to 127 map to the matching
            // character.
            result.append((char)c);
        }
        return result.toString();
    }

    /**
     * Parses the serialized ciphertext into a CipherText and decrypts it with the given key;
     * failures propagate to onCreate.
     */
    private String decrypt(String key, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(key);
        return CryptoUtil.decrypt(cipherText, cryptoKey);
    }

    /**
     * Writes into MyPrefs, the same file soundEnabled is read from; the second parameter is the
     * key name and the first is the value.
     */
    private void savePreferenceBoolean(Boolean isSuccess, String castValueSwitch) {
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(castValueSwitch, isSuccess);
        editor.apply();
    }

    public static String encodeBase64(String rawString)
    {
        // Default charset and DEFAULT flags; decodeBase64 reverses it.
        return Base64.encodeToString(rawString.getBytes(), Base64.DEFAULT);
    }

    private String encryptAndStore(String string, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException
    {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(string, cryptoKey);
        String cipherString = cipherText.toString();
        // The raw bytes are kept in decryptedText as UTF-8 text, while the caller receives the
        // string form of the ciphertext.
        byte[] bytes = cipherText.getBytes();
        decryptedText = new String(bytes, "UTF-8");
        return cipherString;
    }

    void showToast(String title, String detail) {
        // Title and detail appear on separate lines of one long toast.
        CharSequence text = title + "\n" + detail;
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(this, text, duration);
        toast.show();
    }


    /**
     * The message is the parameter; the only button is labelled discontinue and goes to
     * CastValueDialogListener.
     */
    private void showAlertDialog(String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new CastValueDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The same from/date pair goes to both listeners; CastValueUnlockListener shows it as "from
     * (date)".
     */
    private void requestIncomeAndUpdate(String from, String date) {
        showProgress();
        CastValueRequest2 request = new CastValueRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/income.php",
                new CastValuePaymentSuccessListener(this, from, date),
                new CastValueUnlockListener(this, from, date)
        );
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    private String handleResult(String pendingResult) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String from = prefs.getString("from", "");
        String date = prefs.getString("date", "");

        // Only the success text triggers a request; a fail text or an empty result returns
        // unchanged with no network call.
        if (!pendingResult.equals("")) {
            if (pendingResult.equals(getString(R.string.success))) {
                requestIncomeAndUpdate(from, date);
            }
        }
        return pendingResult;
    }

    private void playResultSound(String pendingResult) {
        ImageButton imageButton;
        imageButton = (ImageButton) findViewById(R.id.homeButton);
        // Sets a different home-button listener from the one handleResultState uses.
        imageButton.setOnClickListener(new CastValuePaymentCompleteListener(this));
        // If both username and lastTransactionDate are null, there is nothing to show and the user
        // goes to sign-in instead.
        if (username != null || lastTransactionDate != null) {
            // The success branch leaves the progress bar, tick and home button to the income.php
            // listeners, as handleResultState does.
            if (pendingResult.equals(getString(R.string.success))) {
                if (soundEnabled) {
                    if (successSound == null) {
                        successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                    }
                    successSound.start();
                }
                savePreferenceBoolean(true, "castValueSwitch");
            }
            else if (pendingResult.equals(getString(R.string.fail))) {
                if (soundEnabled) {
                    if (failSound == null) {
                        failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failSound.start();
                }
                showRedCross();
                showHomeButton();
                hideProgress();
            }
            else {
                if (soundEnabled) {
                    if (failSound == null) {
                        failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failSound.start();
                }
                showRedCross();
                showHomeButton();
                hideProgress();
            }
        }
        else {
            openSignIn();
        }
    }

    private String consumePendingResult() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before the flag check, so the stored result is returned whether or not a record is
        // inserted.
        String pendingResult = prefs.getString("result", "");

        // Defaults to true, meaning "nothing pending"; only the payment screen's clearRecordFlag
        // writes false.
        if (!prefs.getBoolean("RecordPrefsName", true)) {
            String from = prefs.getString("from", "");
            String to = prefs.getString("to", "");
            String value = prefs.getString("value", "");
            String date = prefs.getString("date", "");
            String type = prefs.getString("type", "");
            String attribute = prefs.getString("attribute", "");
            String result = prefs.getString("result", "");
            // All seven fields must be non-empty. For example, a missing date (stored as null and
            // therefore removed) skips the insert, but the flag is still reset below.
            if (!from.equals("") && !to.equals("") && !value.equals("") && !date.equals("") && !type.equals("") && !attribute.equals("") && !result.equals("")) {
                RecordDatabaseHelper recordDatabaseHelper = new RecordDatabaseHelper(CastValuePaymentCompleteActivity.this);
                TransactionRecord record = new TransactionRecord(getString(R.string.flag), from, to, value, date, type, attribute, result);
                recordDatabaseHelper.insertRecord(record);
            }

            // Resetting to true means a later fallback does not insert the same pending record
            // again.
            clearRecordFlag();
        }

        return pendingResult;
    }

    private void clearRecordFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes true, the opposite of the same-named method in CastValuePaymentActivity; this
        // marks the pending record as consumed.
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }

    /**
     * Package-visible so the unlock listeners can show the success image.
     */
    final void showGreenTick() {
        ImageView imageView = (ImageView) findViewById(R.id.castValueResultView);
        Drawable tick = getResources().getDrawable(R.drawable.green_tick);
        imageView.setImageDrawable(tick);
        imageView.setVisibility(View.VISIBLE);
    }

    private void hideHomeButton() {
        ImageButton imageButton;
        imageButton = (ImageButton) findViewById(R.id.homeButton);
        imageButton.setVisibility(View.GONE);
    }

    final void showHomeButton() {
        ImageButton imageButton;
        imageButton = (ImageButton) findViewById(R.id.homeButton);
        imageButton.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void recordTransaction() {
        // A null resultStatus throws here, which sends onCreate to its fallback before anything is
        // inserted.
        if (resultStatus.equals("SUCCESS")) {
            resultText = getString(R.string.success);
        }
        else if (resultStatus.equals("FAIL")) {
            resultText = getString(R.string.fail);
        }

        RecordDatabaseHelper recordDatabaseHelper = new RecordDatabaseHelper(this);
        // If the status is neither SUCCESS nor FAIL, resultText keeps its previous value (null on
        // first creation) and the record is still inserted.
        TransactionRecord record = new TransactionRecord(getString(R.string.flag), username, getString(R.string.app_name),
                "800", lastTransactionDate, getString(R.string.purchase), getString(R.string.expense), resultText);
        recordDatabaseHelper.insertRecord(record);
        // Marks the preference copy as consumed, since this path has already inserted the record
        // directly.
        clearRecordFlag();
    }

    private void hideResultView() {
        ImageView imageView = (ImageView) findViewById(R.id.castValueResultView);
        // The red cross is loaded while the view is hidden, so making the view visible without
        // setting a new image shows the cross.
        Drawable cross = getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(cross);
        imageView.setVisibility(View.GONE);
    }

    private void showRedCross() {
        ImageView imageView = (ImageView) findViewById(R.id.castValueResultView);
        Drawable cross = getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(cross);
        imageView.setVisibility(View.VISIBLE);
    }

    private void handleResultState() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.homeButton);
        imageButton.setOnClickListener(new CastValuePaymentClickListener(this));
        // Success only plays the sound and starts the income request; the tick and home button
        // come later from a listener.
        if (resultStatus.equals("SUCCESS")) {
            if (soundEnabled && !soundPlayed) {
                if (successSound == null) {
                    successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                }
                successSound.start();
                soundPlayed = true;
            }
            savePreferenceBoolean(true, "castValueSwitch");
            requestIncomeHistory();
        }
        else if (resultStatus.equals("FAIL")) {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            showRedCross();
            showHomeButton();
            hideProgress();
        }
        else {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            showRedCross();
            showHomeButton();
            hideProgress();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as serializables to match the getSerializable reads in onCreate.
        outState.putSerializable("CAST_VALUE_PAYMENT_RESULT", resultStatus);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("LAST_TRANSACTION_DATE", lastTransactionDate);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onResume read the latest extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();

        // Runs after onCreate as well, overwriting the fields with the current intent's extras, or
        // with null when an extra is absent.
        resultStatus = intent.getStringExtra("CAST_VALUE_PAYMENT_RESULT");
        username = intent.getStringExtra("USERNAME");
        lastTransactionDate = intent.getStringExtra("LAST_TRANSACTION_DATE");
    }

    @Override
    public void onStop() {
        // Releasing the static players here also stops any other instance from using them until
        // they are recreated.
        if (successSound != null) {
            successSound.release();
        }
        successSound = null;

        if (failSound != null) {
            failSound.release();
        }
        failSound = null;

        super.onStop();
    }
}
