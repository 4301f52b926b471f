/*
 * Shows the outcome of the custom background purchase and records it. onCreate derives the shared
 * password as the payment screen does, prepares the result sounds, and restores transactionResult,
 * username and lastTransactionDate from the launch extras or the saved state. On a fresh start it
 * inserts a TransactionRecord and calls showResultState, which plays a sound once and either
 * queues income.php on SUCCESS or shows the fail state. When transactionResult is null, its
 * comparison throws NullPointerException and onCreate falls back to the preferences record written
 * by the payment screen, shown through handleResult. markRecorded sets RecordPrefsName so that
 * fallback skips a record recordTransaction already inserted.
 */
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
import android.widget.Toast;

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

public class CustomBackgroundPaymentCompleteActivity extends AppCompatActivity
{
    /**
     * Static, shared by every instance and filled only by the derivation that sets
     * decryptedPassword.
     */
    private static CryptoUtil.CryptoKey encryptionKey;
    private static CryptoUtil.CryptoKey passwordKey;
    static String decryptedPassword;

    TextView fullNameView;
    TextView totalPriceView;
    TextView timeView;
    private ProgressBar progressBar;

    String username;
    String lastTransactionDate;

    /**
     * Matches the "200" the payment screen stores under the value key.
     */
    String amount = "200";

    /**
     * The literal "SUCCESS" or "FAIL" from the payment screen, or null when neither the extras nor
     * the saved state carry it; null sends onCreate to its fallback.
     */
    private String transactionResult;

    private SharedPreferences preferences;
    private String soundSwitchKey = "soundSwitch";
    /**
     * Read from the soundSwitch key in MyPrefs; an absent key means sound is on.
     */
    private boolean soundEnabled;
    /**
     * Per-instance guard, so showResultState plays at most one sound per activity instance.
     */
    private boolean soundPlayed = false;

    /**
     * Static players shared by all instances; onStop releases and nulls them, so every use checks
     * for null and recreates with the application context.
     */
    private static MediaPlayer successSound;
    private static MediaPlayer failSound;

    private String decryptedText;

    private String resultMessage;

    /**
     * Back is ignored entirely, so this screen is left only through the home button listeners or
     * openSignIn.
     */
    @Override
    public void onBackPressed()
    {

    }


    final void openSignIn()
    {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        this.finish();
    }


    /**
     * Shows the spinner and queues income.php; CustomBackgroundPaymentSuccessListener and
     * CustomBackgroundUnlockListener handle the reply. showResultState calls this on SUCCESS.
     */
    private void fetchIncome()
    {
        showProgress();
        CustomBackgroundRequest stringRequest = new CustomBackgroundRequest(CustomBackgroundPaymentCompleteActivity.this,
                Request.Method.POST, getString(R.string.serverIP) + "/income.php",
                new CustomBackgroundPaymentSuccessListener(CustomBackgroundPaymentCompleteActivity.this),
                new CustomBackgroundUnlockListener(CustomBackgroundPaymentCompleteActivity.this));

        RequestManager.getInstance(CustomBackgroundPaymentCompleteActivity.this).addRequestSafely(stringRequest);
    }


    public static String decodeBase64(String s)
    {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }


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
     * Used in onCreate to unwrap the encryption key and to recover the password.
     */
    private String decrypt(String encrypted, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, GeneralSecurityException
    {
        final CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(encrypted);

        return CryptoUtil.decrypt(cipherText, key);
    }


    public static String encodeBase64(String s)
    {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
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
     * Long toast with the two strings on separate lines.
     */
    void showToast(final String param1, final String param2)
    {
        final int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(this, param1 + "\n" + param2, duration);
        toast.show();
    }


    /**
     * Non-cancelable; its single discontinue button goes to CustomBackgroundPaymentDialogListener.
     * onCreate shows it when the derivation fails.
     */
    private void showDiscontinueAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new CustomBackgroundPaymentDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Same endpoint as fetchIncome, but both listeners receive the from and to values that
     * recordIncomeIfSuccess read from preferences.
     */
    private void requestIncome(String from, String to)
    {
        showProgress();
        CustomBackgroundPaymentRequest stringRequest = new CustomBackgroundPaymentRequest(CustomBackgroundPaymentCompleteActivity.this,
                Request.Method.POST, getString(R.string.serverIP) + "/income.php",
                new CustomBackgroundResponseHandler(CustomBackgroundPaymentCompleteActivity.this, from, to),
                new PaymentCompleteErrorListener(CustomBackgroundPaymentCompleteActivity.this, from, to));
        RequestManager.getInstance(CustomBackgroundPaymentCompleteActivity.this).addRequestSafely(stringRequest);
    }


    /**
     * Queues income only when the stored result equals the localized success text, and returns the
     * result unchanged.
     */
    private String recordIncomeIfSuccess(String result)
    {
        final String transactionFrom_keyName = "from";
        final String transactionDate_keyName = "date";
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final String from = preferences.getString(transactionFrom_keyName, "");
        // Reads the date key, so the stored transaction date, not the stored to value, is passed
        // on as to.
        final String to = preferences.getString(transactionDate_keyName, "");

        if(!result.equals("") && result.equals(getString(R.string.success)))
        {
            requestIncome(from, to);
        }
        return result;
    }


    /**
     * Replaces the home listener set by showResultState with CustomBackgroundClickListener. If
     * both username and lastTransactionDate are null, which happens when there were no extras and
     * no saved state, it goes to sign-in instead. On the literal SUCCESS only a sound plays and
     * the icon, home button and spinner are left as they are. Any other value, including "" or a
     * localized text read from preferences, plays the fail sound and shows the fail state.
     */
    private void handleResult(String result)
    {
        final ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new CustomBackgroundClickListener(this));

        if(username == null && lastTransactionDate == null)
        {
            openSignIn();
        }
        else
        {
            if (result.equals("SUCCESS"))
            {
                if(soundEnabled)
                {
                    if(successSound == null)
                    {
                        successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                    }
                    successSound.start();
                }
            }
            else
            {
                if(result.equals("FAIL"))
                {
                    if(soundEnabled)
                    {
                        if(failSound == null)
                        {
                            failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                        }
                        failSound.start();
                    }
                }
                else
                {
                    if(soundEnabled)
                    {
                        if(failSound == null)
                        {
                            failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                        }
                        failSound.start();
                    }
                }
                showFailIcon();
                showHomeButton();
                hideProgress();
            }
        }
    }


    /**
     * Starts from the stored result, so the result is returned even when the flag says the record
     * was already copied.
     */
    private String loadStoredResult()
    {
        final String transactionFrom_keyName = "from";
        final String transactionTo_keyName = "to";
        final String transactionValue_keyName = "value";
        final String transactionDate_keyName = "date";
        final String transactionType_keyName = "type";
        final String transactionAttribute_keyName = "attribute";
        final String transactionResult_keyName = "result";

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String result = preferences.getString(transactionResult_keyName, "");

        String from;
        String to;
        String value;
        String date;
        String type;
        String attribute;

        // The default of true means a missing flag counts as already recorded, so nothing is
        // copied.
        if(!preferences.getBoolean("RecordPrefsName", true))
        {
            from = preferences.getString(transactionFrom_keyName, "");
            to = preferences.getString(transactionTo_keyName, "");
            value = preferences.getString(transactionValue_keyName, "");
            date = preferences.getString(transactionDate_keyName, "");
            type = preferences.getString(transactionType_keyName, "");
            attribute = preferences.getString(transactionAttribute_keyName, "");
            result = preferences.getString(transactionResult_keyName, "");

            // A record with any empty field is not inserted; e.g. an empty date drops it.
            // markRecorded still runs below, so it is not retried.
            if(!from.equals("") && !to.equals("") && !value.equals("") && !date.equals("")
                    && !type.equals("") && !attribute.equals("") && !result.equals(""))
            {
                RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(this);
                TransactionRecord transactionRecord = new TransactionRecord(getString(R.string.flag),
                        from, to, value, date, type, attribute, result);
                dbHelper.insertRecord(transactionRecord);
            }
            markRecorded();
        }
        return result;
    }


    /**
     * Sets RecordPrefsName to true, the state clearRecordFlag in the payment screen resets to
     * false.
     */
    private void markRecorded()
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }


    /**
     * Swaps in the green tick and makes the result image visible.
     */
    final void showSuccessTick()
    {
        final ImageView imageView = findViewById(R.id.customBackgroundResultView);
        Drawable successTick = this.getResources().getDrawable(R.drawable.green_tick);
        imageView.setImageDrawable(successTick);
        imageView.setVisibility(View.VISIBLE);
    }


    private void hideHomeButton()
    {
        final ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);
    }


    final void showHomeButton()
    {
        final ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.VISIBLE);
    }


    /**
     * Looks the bar up on each call, as showProgress does.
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
     * Throws NullPointerException before writing anything when transactionResult is null, which
     * onCreate catches. A value other than SUCCESS or FAIL leaves resultMessage at its previous
     * value, null on first use. After the insert, markRecorded keeps loadStoredResult from copying
     * the preferences record of the same payment.
     */
    private void recordTransaction()
    {
        if(transactionResult.equals("SUCCESS"))
        {
            resultMessage = getString(R.string.success);
        }
        else if(transactionResult.equals("FAIL"))
        {
            resultMessage = getString(R.string.fail);
        }
        RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(this);
        TransactionRecord transactionRecord = new TransactionRecord(getString(R.string.flag), username,
                getString(R.string.app_name), amount, lastTransactionDate, getString(R.string.purchase),
                getString(R.string.expense), resultMessage);
        dbHelper.insertRecord(transactionRecord);
        markRecorded();
    }


    /**
     * Sets the red cross but hides the view, so onCreate starts with no result icon until
     * showFailIcon or showSuccessTick runs.
     */
    private void hideResultIcon()
    {
        final ImageView imageView = findViewById(R.id.customBackgroundResultView);
        Drawable successTick = this.getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(successTick);
        imageView.setVisibility(View.GONE);
    }


    private void showFailIcon()
    {
        final ImageView imageView = findViewById(R.id.customBackgroundResultView);
        Drawable successTick = this.getResources().getDrawable(R.drawable.red_cross);
        imageView.setImageDrawable(successTick);
        imageView.setVisibility(View.VISIBLE);
    }


    /**
     * The home listener is set before the first comparison, so it is in place even when a null
     * transactionResult throws; handleResult then replaces it. On SUCCESS the income request is
     * queued, and the icon and home button stay hidden here.
     */
    private void showResultState()
    {
        final ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new CustomBackgroundPaymentCompleteClickListener(this));

        // soundPlayed makes each branch play its sound at most once per instance.
        if (transactionResult.equals("SUCCESS"))
        {
            if(soundEnabled && !soundPlayed)
            {
                if(successSound == null)
                {
                    successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                }
                successSound.start();
                soundPlayed = true;
            }
            fetchIncome();
        }
        else
        {
            if(transactionResult.equals("FAIL"))
            {
                if(soundEnabled && !soundPlayed)
                {
                    if(failSound == null)
                    {
                        failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failSound.start();
                    soundPlayed = true;
                }
            }
            else
            {
                if(soundEnabled && !soundPlayed)
                {
                    if(failSound == null)
                    {
                        failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                    }
                    failSound.start();
                    soundPlayed = true;
                }
            }
            showFailIcon();
            showHomeButton();
            hideProgress();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_background_payment_complete);

        // Both start hidden so no result is shown before showResultState or handleResult decides
        // it.
        hideResultIcon();
        hideHomeButton();

        // Derive the keys and the shared password from the resource strings once per process
        if(decryptedPassword == null)
        {
            try {
                final String key_of_key_string = getString(R.string.keyofKeyString);
                final String encrypted_key = getString(R.string.encryptedKeyString);
                final String password_encryption_key_string = getString(R.string.passwordKeyString);

                final CryptoUtil.CryptoKey key_of_key = CryptoUtil.createKey(key_of_key_string);
                encryptionKey = CryptoUtil.createKey(decrypt(encrypted_key, key_of_key));
                passwordKey = CryptoUtil.createKey(password_encryption_key_string);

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

        // Fresh players on every onCreate replace the static ones; onStop is where they are
        // released.
        successSound = MediaPlayer.create(this, R.raw.beep02);
        failSound = MediaPlayer.create(this, R.raw.beep09);

        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        soundEnabled = preferences.getBoolean(soundSwitchKey, true);

        // Mirrors onSaveInstanceState: a fresh launch reads the extras, a recreation reads the
        // same three keys from the saved bundle.
        if(savedInstanceState == null)
        {
            final Bundle extras = getIntent().getExtras();
            if(extras == null)
            {
                transactionResult = null;
                username = null;
                lastTransactionDate = null;
            }
            else
            {
                transactionResult = extras.getString("CUSTOM_BACKGROUND_PAYMENT_RESULT");
                username = extras.getString("USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
            }
        }
        else
        {
            transactionResult = (String) savedInstanceState.getSerializable("CUSTOM_BACKGROUND_PAYMENT_RESULT");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            lastTransactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
        }

        // setTextSize(float) takes scaled pixels, so these are 20, 30 and 15 sp.
        fullNameView = findViewById(R.id.fullNameView);
        fullNameView.setTextSize(20);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(30);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = findViewById(R.id.timeView);
        timeView.setTextSize(15);
        timeView.setTextColor(Color.WHITE);


        try
        {
            // Only a fresh start inserts; after recreation the first instance already inserted the
            // record, so only the display is rebuilt.
            if (savedInstanceState == null) recordTransaction();
            showResultState();
        }
        catch(NullPointerException e)
        {
            // Without a result in the extras, fall back to the record stored in the default preferences
            String result = loadStoredResult();
            // Both fallback steps use preference values only; username and lastTransactionDate
            // matter here only to choose between the result screen and sign-in.
            result = recordIncomeIfSuccess(result);
            handleResult(result);
        }
    }


    /**
     * Saves the three fields so a recreated instance restores them and skips recordTransaction.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("CUSTOM_BACKGROUND_PAYMENT_RESULT", transactionResult);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("LAST_TRANSACTION_DATE", lastTransactionDate);
    }


    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }


    /**
     * Re-reads the extras after onCreate without redrawing, so new values only affect later calls;
     * keys missing from the extras become null.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if(extras != null)
        {
            transactionResult = extras.getString("CUSTOM_BACKGROUND_PAYMENT_RESULT");
            username = extras.getString("USERNAME");
            lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
        }
    }


    /**
     * Releases both shared players and clears the references. Because they are static, this also
     * stops sounds that another instance started; later uses recreate them through the null checks
     * in showResultState and handleResult.
     */
    @Override
    public void onStop()
    {
        if (successSound != null)
        {
            successSound.release();
        }
        successSound = null;

        if (failSound != null)
        {
            failSound.release();
        }
        failSound = null;

        super.onStop();
    }
}
