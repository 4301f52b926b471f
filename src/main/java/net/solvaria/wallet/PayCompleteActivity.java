/*
 * Shows how a payment ended: on success the payee, amount, payer and date with a green tick,
 * otherwise a red cross, each with a sound unless turned off. onCreate takes the details from
 * intent extras or saved state, stores them as a TransactionRecord and draws them. If the result
 * is missing, it falls back to the record PayActivity left in the default preferences. The boolean
 * "RecordPrefsName" there is the hand-off: false means a record still waits in preferences, and
 * true means one has been stored. Back presses are ignored, so the home button is the way out.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PayCompleteActivity extends AppCompatActivity {

    private String payResult, payValue, receiverUsername, payerUsername, lastTransactionDate;
    private TextView fullNameView, totalPriceView, timeView;
    /**
     * Static and shared across instances; onStop releases both and sets them to null, and every
     * place that plays a sound first recreates a null player from the application context.
     */
    private static MediaPlayer successSound, failSound;

    private String resultText;
    private ProgressBar progressBar;
    private SharedPreferences prefs;
    private boolean soundEnabled;
    /**
     * Keeps showResultFromIntent from playing its sound twice in one instance; showResult has no
     * such guard.
     */
    private boolean soundPlayed = false;
    private String soundSwitchKey = "soundSwitch";

    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
        // The result image and the home button stay hidden until one of the show methods draws a
        // result.
        hideRedCross();
        hideHomeButton();
        successSound = MediaPlayer.create(this, R.raw.beep02);
        failSound = MediaPlayer.create(this, R.raw.beep09);
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The sound is on when the switch was never saved.
        soundEnabled = prefs.getBoolean(soundSwitchKey, true);
        // A fresh start reads the intent extras and a re-creation reads the saved state under the
        // same names; with no extras every field stays null, which leads to the fallback below.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                payResult= null;
                payValue = null;
                receiverUsername = null;
                payerUsername = null;
                lastTransactionDate = null;
            } else {
                payResult = extras.getString("PAY_VALUE_RESULT");
                payValue = extras.getString("PAY_VALUE");
                receiverUsername = extras.getString("RECEIVER_USERNAME");
                payerUsername = extras.getString("PAYER_USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
            }
        } else {
            payResult= (String) savedInstanceState.getSerializable("PAY_VALUE_RESULT");
            payValue = (String) savedInstanceState.getSerializable("PAY_VALUE");
            receiverUsername = (String) savedInstanceState.getSerializable("RECEIVER_USERNAME");
            payerUsername = (String) savedInstanceState.getSerializable("PAYER_USERNAME");
            lastTransactionDate = (String)savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
        }

        fullNameView = (TextView)findViewById(R.id.fullNameView);
        fullNameView.setTextSize(20);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = (TextView)findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(50);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = (TextView)findViewById(R.id.timeView);
        timeView.setTextSize(15);
        timeView.setTextColor(Color.WHITE);

        try {
            // When payResult is null, saveTransaction throws at its first line, before anything is
            // inserted, so the fallback does not find a half-written record in the database.
            saveTransaction();
            showResultFromIntent();
        } catch (NullPointerException e) {
            // Without the intent data, fall back to the result stored in the default preferences
            String result = loadResultFromPrefs();
            normalizeResult(result);
            showResult(result);
        }
    }

    private String normalizeResult(String result) {
        if (!result.equals(""))
            result.equals(getString(R.string.success));
        return result;
    }

    /**
     * Returns the stored result. When the flag is false, it copies the full record into the
     * database only if all seven fields are non-empty, then sets the flag to true either way, so a
     * pending record is copied at most once. An unset flag counts as true, and then nothing is
     * copied.
     */
    private String loadResultFromPrefs()
    {
        String result = "";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        result = prefs.getString("result", "");

        if (!prefs.getBoolean("RecordPrefsName", true))
        {
            String from= prefs.getString("from", "");
            String to= prefs.getString("to", "");
            String value= prefs.getString("value", "");
            String date= prefs.getString("date", "");
            String type= prefs.getString("type", "");
            String attr= prefs.getString("attribute", "");
            result = prefs.getString("result", "");

            if (!(from.equals("") || to.equals("") || value.equals("") || date.equals("") || type.equals("") || attr.equals("")
                    || result.equals(""))) {
                RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(this);
                dbHelper.insertRecord(new TransactionRecord(getString(R.string.flag), from, to, value, date, type, attr, result));
            }
            clearRecordFlag();
        }
        return result;
    }

    private void showToast(String text1, String text2)
    {
        Toast.makeText(this, text1+"\n"+text2, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the display values from the default preferences, not the fields, and branches on the
     * literal "SUCCESS" and "FAIL"; any other text, including "", gets the fail sound and the red
     * cross like "FAIL".
     */
    private void showResult(String result)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String from= prefs.getString("from", "");
        String to= prefs.getString("to", "");
        String value= prefs.getString("value", "");
        String date= prefs.getString("date", "");

        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        // Here the home button uses PayCompleteSecondaryClickListener, whereas
        // showResultFromIntent attaches PayCompleteActionClickListener.
        homeButton.setOnClickListener(new PayCompleteSecondaryClickListener(PayCompleteActivity.this));

        if (result.equals("SUCCESS"))
        {
            if (soundEnabled) {
                if (successSound == null) {
                    successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                }
                successSound.start();
            }

            fullNameView.setText(getString(R.string.payHKD)+" "+getString(R.string.to)+" "+to);
            // The amount is shown as stored with "$" in front, so "50" shows as "$50".
            totalPriceView.setText("$"+value);
            timeView.setText(from+" ("+date+")");
            showToast(getString(R.string.payHKD)+" "+value+" "+getString(R.string.to)+" "+to, getString(R.string.success));
            showGreenTick();
        }
        else if (result.equals("FAIL"))
        {
            if (soundEnabled) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
            }
            showRedCross();
        }
        else
        {
            if (soundEnabled) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
            }
            showRedCross();
        }
        showHomeButton();
        hideProgress();
    }

    private void saveTransaction()
    {
        // If payResult is neither literal, resultText keeps its earlier value, which is null on
        // the first call, and the record is stored with it.
        boolean success = payResult.equals("SUCCESS");
        boolean fail = payResult.equals("FAIL");
        if (success)
            resultText = getString(R.string.success);
        else if (fail)
            resultText = getString(R.string.fail);
        RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(this);
        dbHelper.insertRecord(new TransactionRecord(getString(R.string.flag), payerUsername, receiverUsername, payValue, lastTransactionDate, getString(R.string.pay), getString(R.string.expense), resultText));
        clearRecordFlag();
    }

    private void clearRecordFlag()
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PayCompleteActivity.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // True marks the record as stored, the opposite of the false PayActivity writes when it
        // leaves a record pending.
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }

    private void hideHomeButton()
    {
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);
    }

    private void showHomeButton()
    {
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setVisibility(View.VISIBLE);
    }

    private void showGreenTick()
    {
        ImageView pay_result_view = (ImageView) findViewById(R.id.payResultView);
        pay_result_view.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
        pay_result_view.setVisibility(View.VISIBLE);
    }

    private void hideRedCross()
    {
        ImageView pay_result_view = (ImageView) findViewById(R.id.payResultView);
        // Even while hiding, it loads the red cross, so the image keeps that drawable until
        // showGreenTick replaces it.
        pay_result_view.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
        pay_result_view.setVisibility(View.GONE);
    }

    private void showRedCross()
    {
        ImageView pay_result_view = (ImageView) findViewById(R.id.payResultView);
        pay_result_view.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
        pay_result_view.setVisibility(View.VISIBLE);
    }

    private void hideProgress()
    {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showResultFromIntent()
    {
        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new PayCompleteActionClickListener(PayCompleteActivity.this));
        // Same drawing as showResult, but it uses the fields taken from the intent or saved state.
        if (payResult.equals("SUCCESS"))
        {

            if (soundEnabled && !soundPlayed) {
                if (successSound == null) {
                    successSound = MediaPlayer.create(getApplicationContext(), R.raw.beep02);
                }
                successSound.start();
                soundPlayed = true;
            }
            fullNameView.setText(getString(R.string.payHKD)+" "+getString(R.string.to)+" "+receiverUsername);
            totalPriceView.setText("$"+payValue);
            timeView.setText(payerUsername+" ("+lastTransactionDate+")");
            showToast(getString(R.string.payHKD)+" "+payValue+" "+getString(R.string.to)+" "+receiverUsername, getString(R.string.success));
            showGreenTick();
        }
        else if (payResult.equals("FAIL"))
        {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            showRedCross();
        }
        else
        {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(getApplicationContext(), R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            showRedCross();
        }
        showHomeButton();
        hideProgress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only swaps the stored intent; onResume then copies its extras into the fields.
        setIntent(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Intent intent = getIntent();
        // Without extras the fields keep their old values; with extras they are refreshed, but the
        // display drawn in onCreate is not redrawn here.
        if (intent.getExtras() == null)
            return;
        payResult = intent.getExtras().getString("PAY_VALUE_RESULT");
        payValue = intent.getExtras().getString("PAY_VALUE");
        receiverUsername = intent.getExtras().getString("RECEIVER_USERNAME");
        payerUsername = intent.getExtras().getString("PAYER_USERNAME");
        lastTransactionDate = intent.getExtras().getString("LAST_TRANSACTION_DATE");
    }

    @Override
    public void onStop() {
        // Releases both players and clears the static references, so the next play creates new
        // ones.
        if (successSound != null)
            successSound.release();
        successSound = null;
        if (failSound != null)
            failSound.release();
        failSound = null;
        super.onStop();
    }

    /**
     * Same hand-off as PayActivity.goToSignIn: two boolean extras, then finish.
     */
    final void goToSignIn()
    {
        Intent intent = new Intent(PayCompleteActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }
}
