package net.solvaria.wallet;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Shows the outcome of a red pocket transfer. A fresh transfer deducts the charge first. A replay
 * where IS_START_FROM_RECORD is "true" only displays the result, without sound or deduction.
 */
public class RedPocketActivity extends AppCompatActivity
{
    private SharedPreferences prefs;
    private String transferResult;
    private String statusText;
    private ProgressBar progressBar;
    private TextView timeView;
    private TextView fullNameView;
    private TextView totalPriceView;
    private boolean soundEnabled;
    private String soundSwitchKey = "soundSwitch";
    private boolean beepPlayed = false;
    private static MediaPlayer beepSuccess;
    private static MediaPlayer beepFail;
    private String greetingIndex;
    private TextView greetingView;
    private String greetingText;
    private String transferValue;
    String payerName;
    private String decryptedText;
    private String payeeName;
    private String isFromRecord;
    private String transactionDate;
    boolean deductedFlag = false;
    private static CryptoUtil.CryptoKey passwordKey;
    private static CryptoUtil.CryptoKey keyCipher;
    static String decryptedKey;

    /**
     * transferResult must be set before this is called. Any value other than SUCCESS or FAIL is
     * shown as a failure. Sound plays only when isFromRecord is null, and beepPlayed limits it to
     * once per instance across repeated resumes.
     */
    private void showResult()
    {
        // Check if the transfer was successful
        if (transferResult.equals("SUCCESS"))
        {
            // Handle the case when the start is not from a record activity
            if (isFromRecord == null)
            {
                // If sound is enabled and beep has not been played, play the success beep sound
                if (soundEnabled && !beepPlayed)
                {
                    // onStop releases and nulls the static players, so they are recreated here
                    // when needed.
                    if (beepSuccess == null) {
                        beepSuccess = MediaPlayer.create(
                                getApplicationContext(), R.raw.beep02);
                    }
                    beepSuccess.start();
                    beepPlayed = true;
                }
            }
            // Handle the case when the start is from a record activity
            else if (isFromRecord.equals("true"))
            {
                // No sound when started from a record
            }

            // Display the payment details in the UI
            fullNameView.setText(getString(R.string.payHKD) + " "
                    + getString(R.string.to) + " " + payeeName);
            totalPriceView.setText("$" + transferValue);
            timeView.setText(payerName + " (" + transactionDate + ")");

            // Hide progress indicator and show the success icon
            hideProgress();
            showSuccessIcon();
        }
        // Handle the case when the transfer failed
        else if (transferResult.equals("FAIL"))
        {
            // Handle the failure scenario when the start is not from a record activity
            if (isFromRecord == null)
            {
                // If sound is enabled and beep has not been played, play the failure beep sound
                if (soundEnabled && !beepPlayed)
                {
                    if (beepFail == null) {
                        beepFail = MediaPlayer.create(
                                getApplicationContext(), R.raw.beep09);
                    }
                    beepFail.start();
                    beepPlayed = true;
                }
            }
            // Handle the failure scenario when the start is from a record activity
            else if (isFromRecord.equals("true"))
            {
                // No sound when started from a record
            }
            // Hide progress indicator and show the failure icon
            hideProgress();
            showFailureIcon();
        }
        else
        {
            // Handle other cases, typically unexpected situations
            // If sound is enabled and beep has not been played, play the failure beep sound
            if (soundEnabled && !beepPlayed)
            {
                // Play failure beep if the start is not from a record
                if (isFromRecord == null)
                {
                    if (beepFail == null) {
                        beepFail = MediaPlayer.create(
                                getApplicationContext(), R.raw.beep09);
                    }
                    beepFail.start();
                    beepPlayed = true;
                }
                else if (isFromRecord.equals("true"))
                {
                    // No sound when started from a record
                }
            }
            // Hide progress indicator and show the failure icon
            hideProgress();
            showFailureIcon();
        }

        // Show the home button or navigation option
        showHomeButton();
    }

    final void goToSignIn()
    {
        Intent svIntent = new Intent(this, SignInActivity.class);
        svIntent.putExtra("IS_FROM_BACK_PRESSED", true);
        svIntent.putExtra("isFromVerifyPassword", true);
        // Start SignInActivity
        startActivity(svIntent);
        finish();
    }

    // Initiates the process to request income
    final void requestIncome() {
        showProgress();
        // Construct the full URL for the server request
        String url = getString(R.string.serverIP) + "/income.php";

        // Create a new request
        RedPocketRequest2 postRequest = new RedPocketRequest2(this, Request.Method.POST, url,
                new RedPocketResponseListener2(this),
                new RedPocketResponseListener3(this));

        RequestManager.getInstance(RedPocketActivity.this).addRequestSafely(postRequest);
    }

    private Boolean getBooleanPref(String key, Boolean defaultValue) {
        // Get the shared preferences
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        return prefs.getBoolean(key, defaultValue);
    }



    // Static method to decode a Base64 encoded string
    public static String decodeBase64(String stringBase64) {
        // Decodes the Base64 string into a byte array and then converts it back to a regular string
        return new String(Base64.decode(stringBase64, Base64.DEFAULT));
    }

    /**
     * Both inputs are parsed as base-36, so "z" xor "1" is 35 ^ 1 = 34. An invalid digit throws
     * NumberFormatException, which the IllegalArgumentException catch in onCreate handles. Each
     * byte is cast straight to char, so a negative byte becomes a char above 0xFF7F.
     */
    private String xorBase36(String base36A, String base36B)
    {
        BigInteger bigIntBase36A = new BigInteger(base36A, 36);
        BigInteger bigIntBase36B = new BigInteger(base36B, 36);
        BigInteger xorResultBigInt = bigIntBase36A.xor(bigIntBase36B);
        StringBuilder sb = new StringBuilder();
        for (byte b: (h.a.a.a.a.a_2.a(xorResultBigInt))) {
            sb.append(((char) b));}
        return sb.toString();
    }

    private String decryptWithKey(String cipherText, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, GeneralSecurityException {
        // Create a CipherText object from the provided cipherText string
        CryptoUtil.CipherText cipher = new CryptoUtil.CipherText(cipherText);

        // Decrypt the cipher text using the provided key and return the decrypted text
        return CryptoUtil.decrypt(cipher, key);
    }

    /**
     * Note the argument order: value first, then key. setStringPref takes the key first.
     */
    final void setBooleanPref(Boolean value, String key) {
        // Access private SharedPreferences mode for the given context
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Create a SharedPreferences editor to modify preferences
        SharedPreferences.Editor editor = prefs.edit();

        // Put the Boolean 'value' into preferences with the key 'key'
        editor.putBoolean(key, value);

        // Apply the changes
        editor.apply();
    }

    private void setStringPref(String prefKey, String value, String prefsName) {
        prefs = getSharedPreferences(
                prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor =  prefs.edit();
        editor.putString(prefKey, value);
        editor.apply();
    }

    /**
     * Base64.DEFAULT appends a line break, so the preference keys built here end with it. Readers
     * must encode the name the same way to hit the same key.
     */
    public static String encodeBase64(String text) {
        // Convert the input text to bytes and apply Base64 encoding
        byte[] data = text.getBytes();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    // Retrieves a preference value from the named shared preferences
    private String getStringPref(String prefKey, String prefsName)
    {
        // Get the shared preferences for the application
        prefs = getSharedPreferences(
                prefsName, MODE_PRIVATE);

        // Retrieve the value for the given preference key
        return prefs.getString(prefKey, "");

    }

    /**
     * Also leaves the cipher bytes, read as UTF-8, in decryptedText. The return value is the
     * CipherText's string form.
     */
    private String encryptAndStore(String base64cipherText, CryptoUtil.CryptoKey keyCipher)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(base64cipherText, keyCipher);
        String text = cipherText.toString();
        byte[] message = cipherText.getCipherBytes();
        decryptedText = new String(message, "UTF-8");
        return text;
    }

    private void showSecurityAlert(String errorMessage) {
        // Build and show a security alert dialog
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue),
                        new RedPocketDismissListener(this))
                .create();
        alertDialog.show();
    }

    // Check if the screen height is less than 1440 pixels
    private boolean isSmallScreen()
    {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Determine screen dimensions
        Point screenSize = new Point();
        // getRealSize counts raw pixels including system bar areas, in the current orientation.
        // Rotating the device can therefore change the result.
        windowManager.getDefaultDisplay().getRealSize(screenSize);

        return screenSize.y < 1440;
    }

    /**
     * This writes to the default shared preferences, not "MyPrefs", so readers must use the same
     * store.
     */
    private void markRecordPrefs()
    {
        // Set the "RecordPrefsName" flag in the default shared preferences
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // Get the Editor object to make changes to the SharedPreferences
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putBoolean("RecordPrefsName", true);
        // Apply the changes to the SharedPreferences
        prefsEditor.apply();
    }

    final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);

        // Set the progress bar visibility to GONE, effectively hiding it
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showSuccessIcon() {
        // Initialize the ImageView by finding it by its ID in the layout
        ImageView resultIcon = findViewById(R.id.transferResultView);

        // Set the green tick drawable as the ImageView's icon
        resultIcon.setImageDrawable(getResources().getDrawable(R.drawable.green_tick_64));

        // Make the ImageView visible on the screen
        resultIcon.setVisibility(View.VISIBLE);
    }

    private void showFailureIcon() {
        // Initialize the ImageView by finding it by its ID in the layout
        ImageView resultIcon = findViewById(R.id.transferResultView);

        // Set the red cross drawable as the ImageView's icon
        resultIcon.setImageDrawable(getResources().getDrawable(R.drawable.red_cross_64));

        // Make the ImageView visible on the screen
        resultIcon.setVisibility(View.VISIBLE);
    }

    private void hideFailureIcon() {
        // Initialize the ImageView by finding it by its ID in the layout
        ImageView resultIcon = findViewById(R.id.transferResultView);

        // Set the red cross drawable as the ImageView's icon
        resultIcon.setImageDrawable(getResources().getDrawable(R.drawable.red_cross_64));

        // Hide the ImageView
        resultIcon.setVisibility(View.GONE);
    }

    private void hideHomeButton() {
        // Initialize the ImageButton by finding it by its ID in the layout
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        // Hide the ImageButton
        homeButton.setVisibility(View.GONE);
    }

    private void showHomeButton() {
        // Initialize the ImageButton by finding it by its ID in the layout
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        // Set the ImageButton as visible
        homeButton.setVisibility(View.VISIBLE);
    }

    private void deductValue() {
        showProgress();
        String url = getString(R.string.serverIP) + "/redPocketDeductValue.php";

        // Create the request
        RedPocketRequest postRequest = new RedPocketRequest(this, Request.Method.POST, url,
                new RedPocketResponseListener(this),
                new RedPocketResponseListener3(this));

        RequestManager.getInstance(RedPocketActivity.this).addRequestSafely(postRequest);
    }

    /**
     * Returns true only when the stored LOCALE differs from the current one, which includes a
     * first run where nothing is stored yet. For example, stored "en_US" with current "zh_HK"
     * gives true. The current locale is always written back.
     */
    private boolean localeChanged() {
        Locale currentLocale = Locale.getDefault();
        if (!(currentLocale.toString().equals(getStringPref("LOCALE", "MyPrefs")))) {
            setStringPref("LOCALE", currentLocale.toString(), "MyPrefs");
            return true;
        } else {
            setStringPref("LOCALE", currentLocale.toString(), "MyPrefs");
            return false;
        }
    }

    /**
     * For a result other than SUCCESS or FAIL, statusText keeps its previous value, which is null
     * on first use.
     */
    final void recordTransaction() {
        // Check if the transfer was successful and set the status text accordingly
        if (transferResult.equals("SUCCESS")) {
            statusText = this.getString(R.string.success);
        } else if (transferResult.equals("FAIL")) {
            statusText = this.getString(R.string.fail);
        }

        // Create an instance of RecordDatabaseHelper and store the transaction record
        RecordDatabaseHelper recordsDbHlpr = new RecordDatabaseHelper(
                RedPocketActivity.this);

        // The type is stored as the red pocket label + "@" + greeting number, which RecordActivity
        // splits at the first '@'.
        recordsDbHlpr.insertRecord(new TransactionRecord(
                getString(R.string.flag), payerName, payeeName, transferValue,
                transactionDate, getString(R.string.redPocket) + "@" +
                getStringPref("greetingNumber", "RedPocketPrefs"),
                getString(R.string.expense), statusText));

        // If the deductedFlag is true and the charge has not been recorded yet
        if (deductedFlag && getBooleanPref(encodeBase64("hasDeductedValue"), false)
                && !getBooleanPref(encodeBase64("hasRecordDeductedValue"), false)) {

            recordsDbHlpr.insertRecord(new TransactionRecord(
                    getString(R.string.flag), payerName,
                    getString(R.string.app_name), "2",
                    transactionDate, getString(R.string.charge), getString(R.string.expense),
                    statusText));
            setBooleanPref(true, encodeBase64("hasRecordDeductedValue"));
        }

        // Set the record flag in the default shared preferences
        markRecordPrefs();
        showResult();
    }

    /**
     * Back is ignored here. The screen is left through the home button's listener.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_red_pocket);

        // The icon stays hidden until showResult picks success or failure.
        hideFailureIcon();

        hideHomeButton();

        // Check if decryptedKey is not already initialized
        if (decryptedKey == null)
        {
            // The result is kept in a static field, so this runs once per process. A failure shows
            // the alert and returns before the players, views and home button are set up.
            try
            {
                // Build the key of the key cipher from resources
                CryptoUtil.CryptoKey keyOfKey = CryptoUtil.parseKey(getString(R.string.keyofKeyString));
                // Retrieve the encrypted key string from resources
                String encryptedKeyString = getString(R.string.encryptedKeyString);
                String decryptedKeyPackage = decryptWithKey(encryptedKeyString, keyOfKey);
                // keyCipher depends on keyOfKey having parsed. passwordKey is independent of it.
                keyCipher = CryptoUtil.parseKey(decryptedKeyPackage);

                // Retrieve the password key string from resources
                String encryptedPasswordKeyString = getString(R.string.passwordKeyString);
                passwordKey = CryptoUtil.parseKey(encryptedPasswordKeyString);

                // XOR the two base-36 parts and Base64 encode the processed result
                String encodedXor = xorBase36(getString(R.string.passwordPartA),
                        getString(R.string.passwordPartB));
                String encryptedPasswordString = encodeBase64(encryptAndStore(encodedXor,
                        passwordKey));

                // Decrypt the decoded string using the obtained key
                decryptedKey = decryptWithKey(decodeBase64(encryptedPasswordString), passwordKey);
            }
            catch (UnsupportedEncodingException | GeneralSecurityException
                   | IllegalArgumentException | NullPointerException e)
            {
                // Show a security alert if there is an exception
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }

        // Initialize the beepSuccess MediaPlayer with a sound resource
        beepSuccess = MediaPlayer.create(this, R.raw.beep02);
        beepFail = MediaPlayer.create(this, R.raw.beep09);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        soundEnabled = prefs.getBoolean(soundSwitchKey, true);
        if (savedInstanceState == null)
        {
            // Get the bundle extras from the intent
            Bundle extras = getIntent().getExtras();

            if (extras == null)
            {
                // Set all variables to null if there are no extras
                transferResult = null;
                transferValue = null;
                payerName = null;
                payeeName = null;
                transactionDate = null;
                isFromRecord = null;
                greetingIndex = null;
                greetingText = null;
            }
            else
            {
                // Retrieve data from the extras
                transferResult = extras.getString("TRANSFER_VALUE_RESULT");
                transferValue = extras.getString("TRANSFER_VALUE");
                payerName = extras.getString("PAYER_USERNAME");
                payeeName = extras.getString("PAYEE_USERNAME");
                transactionDate = extras.getString("LAST_TRANSACTION_DATE");
                isFromRecord = extras.getString("IS_START_FROM_RECORD");
                greetingIndex = extras.getString("GREETING_INDEX");
                // With a null index, the key becomes "GREETING@null".
                greetingText = extras.getString("GREETING@" + greetingIndex);
            }
        } else {
            // Restore data from the savedInstanceState
            transferResult = (String) savedInstanceState.getSerializable("TRANSFER_VALUE_RESULT");
            transferValue = (String) savedInstanceState.getSerializable("TRANSFER_VALUE");
            payerName = (String) savedInstanceState.getSerializable("PAYER_USERNAME");
            payeeName = (String) savedInstanceState.getSerializable("PAYEE_USERNAME");
            transactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
            isFromRecord = (String) savedInstanceState.getSerializable("IS_START_FROM_RECORD");
            greetingIndex = (String) savedInstanceState.getSerializable("GREETING_INDEX");
            greetingText = (String) savedInstanceState.getSerializable("GREETING@" + greetingIndex);
        }

        timeView=(TextView) findViewById(R.id.timeView);

        greetingView =(TextView) findViewById(R.id.greetingView);

        fullNameView=(TextView) findViewById(R.id.fullNameView);

        totalPriceView=(TextView) findViewById(R.id.totalPriceView);

        // Set the text size based on the size of the screen
        if (isSmallScreen()) {
            timeView.setTextSize(10F);
            greetingView.setTextSize(25F);
            fullNameView.setTextSize(13F);
            totalPriceView.setTextSize(30F);
        }
        else {
            timeView.setTextSize(15F);
            greetingView.setTextSize(35F);
            fullNameView.setTextSize(20F);
            totalPriceView.setTextSize(45F);
        }

        timeView.setTextColor(Color.WHITE);

        greetingView.setTextColor(Color.WHITE);

        // Set font style for the greeting text to bold
        greetingView.setTypeface(Typeface.DEFAULT_BOLD);

        // Uses the saved greeting. When replaying from a record, onResume overwrites it with the
        // greeting passed in the intent.
        greetingView.setText(getString(R.string.wishYou) + getStringPref("greeting", "RedPocketPrefs")
                + getString(R.string.exclamationMark));

        fullNameView.setTextColor(Color.WHITE);

        totalPriceView.setTextColor(Color.WHITE);

        // Initialize the home button and set its click listener
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);

        // Set a click listener for the home button
        homeButton.setOnClickListener(new RedPocketClickListener(this));

        // A creation after a locale change keeps both flags, so the recreated screen does not
        // deduct or record the charge a second time. Otherwise each new screen starts with both
        // flags cleared, unless it is restored from saved state.
        if (!localeChanged() && savedInstanceState == null) {
            setBooleanPref(false, encodeBase64("hasDeductedValue"));
            setBooleanPref(false, encodeBase64("hasRecordDeductedValue"));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without this, onResume would keep reading the extras of the intent that first launched
        // the activity.
        super.onNewIntent(intent);
        // Set the new intent from onNewIntent method to the current intent
        setIntent(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Get the current intent
        Intent resumeIntent = getIntent();

        // Retrieve the 'TRANSFER_VALUE_RESULT' value from the intent's extras and assign it to 'transferResult'
        transferResult = resumeIntent.getStringExtra("TRANSFER_VALUE_RESULT");

        // Retrieve the 'TRANSFER_VALUE' value from the intent's extras and assign it to 'transferValue'
        transferValue = resumeIntent.getStringExtra("TRANSFER_VALUE");

        // Retrieve the 'PAYER_USERNAME' value from the intent's extras and assign it to 'payerName'
        payerName = resumeIntent.getStringExtra("PAYER_USERNAME");
        // Retrieve the 'PAYEE_USERNAME' value from the intent's extras and assign it to 'payeeName'
        payeeName = resumeIntent.getStringExtra("PAYEE_USERNAME");
        // Retrieve the 'LAST_TRANSACTION_DATE' value from the intent's extras and assign it to 'transactionDate'
        transactionDate = resumeIntent.getStringExtra("LAST_TRANSACTION_DATE");
        // Retrieve the 'IS_START_FROM_RECORD' value from the intent's extras and assign it to 'isFromRecord'
        isFromRecord = resumeIntent.getStringExtra("IS_START_FROM_RECORD");
        // Retrieve the 'GREETING_INDEX' value from the intent's extras and assign it to 'greetingIndex'
        greetingIndex = resumeIntent.getStringExtra("GREETING_INDEX");
        // Retrieve the greeting for the index from the intent's extras and assign it to 'greetingText'
        greetingText = resumeIntent.getStringExtra("GREETING@" + greetingIndex);

        // Only "true" is treated as a replay. Other non-null values neither deduct nor show a
        // result.
        if (isFromRecord != null) {
            if (isFromRecord.equals("true")) {
                // Check if 'greetingText' is not null
                if (greetingText != null) {
                    // Set the greeting text for the greetingView
                    greetingView.setText(getString(R.string.wishYou) + greetingText
                            + getString(R.string.exclamationMark));
                }
                showResult();
            }
        } else {
            // The deduction runs only once. After that, the result is shown without a new request.
            if (!deductedFlag && !getBooleanPref(encodeBase64("hasDeductedValue"),
                    false)) {
                // Call the deductValue method to deduct charges
                deductValue();
            } else {
                showResult();
            }
        }

    }

    @Override
    public void onStop()
    {
        // If the beepSuccess MediaPlayer is not null
        if (beepSuccess != null)
        {
            // Release the resources held by the beepSuccess MediaPlayer
            beepSuccess.release();
        }
        // Set the beepSuccess MediaPlayer reference to null
        beepSuccess = null;
        // If the beepFail MediaPlayer is not null
        if (beepFail != null)
        {
            // Release the resources held by the beepFail MediaPlayer
            beepFail.release();
        }
        // Set the beepFail MediaPlayer reference to null
        beepFail = null;
        // Releases both shared players and clears them before the activity stops.
        super.onStop();
    }




}
