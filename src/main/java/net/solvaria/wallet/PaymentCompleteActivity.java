/*
 * Result screen after an add-value attempt. onCreate takes the outcome either from the intent or
 * from the default preferences and may write a record through saveTransaction. showResult then
 * plays the sound and fills the views. The "RecordPrefsName" flag in the default preferences is
 * shared state: it stops the preferences path from writing a record again once one has been saved.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the add-value outcome that PaymentActivity hands over (ADD_VALUE_RESULT, ADD_VALUE,
 * USERNAME, LAST_TRANSACTION_DATE), plays a sound and writes the transaction to
 * RecordDatabaseHelper. Without the extras the result saved in the default preferences is shown.
 * It uses the pay-complete layout, which has the same views.
 */
public class PaymentCompleteActivity extends AppCompatActivity {

    /**
     * addValueResult is compared with exactly "SUCCESS", and any other value, including "FAIL", is
     * shown as a failure.
     */
    private String addValueResult, addValue, username, lastTransactionDate;
    private TextView fullNameView, totalPriceView, timeView;
    private boolean soundEnabled;

    /**
     * Back is ignored. The home button is the only way to leave.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
        // The icon stays hidden until showResult picks the tick or the cross.
        findViewById(R.id.payResultView).setVisibility(View.GONE);
        // Sound plays only on the first creation. After a rotation savedInstanceState is non-null,
        // so the beep is not repeated.
        soundEnabled = savedInstanceState == null && getSharedPreferences("MyPrefs", MODE_PRIVATE).getBoolean("soundSwitch", true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addValueResult = extras.getString("ADD_VALUE_RESULT");
            addValue = extras.getString("ADD_VALUE");
            username = extras.getString("USERNAME");
            lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
        }
        fullNameView = (TextView) findViewById(R.id.fullNameView);
        fullNameView.setTextColor(Color.WHITE);
        totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        totalPriceView.setTextSize(50);
        totalPriceView.setTextColor(Color.WHITE);
        timeView = (TextView) findViewById(R.id.timeView);
        timeView.setTextColor(Color.WHITE);

        ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An intent that carries ADD_VALUE_RESULT takes precedence, and the preferences are read
        // only when it is absent.
        if (addValueResult != null) {
            homeButton.setOnClickListener(new PaymentCompleteClickListener(this));
            // Skipped on recreation, so a rotation does not insert a second record.
            if (savedInstanceState == null) {
                saveTransaction(addValueResult.equals("SUCCESS") ? getString(R.string.success) : getString(R.string.fail));
            }
        } else {
            // The result PaymentActivity saved before starting this screen
            homeButton.setOnClickListener(new PaymentCompleteRetryClickListener(this));
            addValue = prefs.getString("value", "");
            username = prefs.getString("to", "");
            lastTransactionDate = prefs.getString("date", "");
            // The stored result is localized text, so it is mapped back: a value equal to
            // R.string.success gives "SUCCESS", and anything else, including an empty value, gives
            // "FAIL".
            addValueResult = prefs.getString("result", "").equals(getString(R.string.success)) ? "SUCCESS" : "FAIL";
            // A record is written only when the flag is stored as false and a result exists. A
            // missing flag defaults to true, so nothing is written.
            if (!prefs.getBoolean("RecordPrefsName", true) && !prefs.getString("result", "").equals("")) {
                saveTransaction(prefs.getString("result", ""));
            }
        }
        showResult();
        homeButton.setVisibility(View.VISIBLE);
        findViewById(R.id.pb).setVisibility(View.GONE);
    }

    /**
     * Records the add value as income to the user and sets "RecordPrefsName" to true, so the saved
     * preferences are not recorded a second time.
     */
    private void saveTransaction(String resultText) {
        RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(this);
        // username, addValue and lastTransactionDate come from the fields, so they must be set
        // before this call. Missing extras are passed on as null.
        dbHelper.insertRecord(new TransactionRecord(getString(R.string.flag), getString(R.string.app_name), username, addValue, lastTransactionDate, getString(R.string.addValue), getString(R.string.income), resultText));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("RecordPrefsName", true);
        // apply writes in the background, but later reads of these preferences see true at once.
        editor.apply();
    }

    private void showResult() {
        boolean success = addValueResult.equals("SUCCESS");
        if (soundEnabled) {
            MediaPlayer sound = MediaPlayer.create(getApplicationContext(), success ? R.raw.beep02 : R.raw.beep09);
            // MediaPlayer.create returns null when the sound cannot be prepared, and playback is
            // then skipped.
            if (sound != null) {
                // The player is released when the sound ends, so it is not kept after playback.
                sound.setOnCompletionListener(MediaPlayer::release);
                sound.start();
            }
        }
        ImageView resultView = (ImageView) findViewById(R.id.payResultView);
        resultView.setImageDrawable(getResources().getDrawable(success ? R.drawable.green_tick : R.drawable.red_cross));
        resultView.setVisibility(View.VISIBLE);
        if (success) {
            fullNameView.setText(getString(R.string.addValue) + " " + getString(R.string.to) + " " + username);
            totalPriceView.setText("$" + addValue);
            timeView.setText(getString(R.string.app_name) + " (" + lastTransactionDate + ")");
            Toast.makeText(this, getString(R.string.addValue) + " " + addValue + "\n" + getString(R.string.success), Toast.LENGTH_LONG).show();
        } else {
            fullNameView.setText(getString(R.string.addValueFail));
        }
    }

    /**
     * Starts sign-in with the same two flags as SettingsActivity.openSignIn, then finishes this
     * screen so it is no longer on the back stack.
     */
    final void returnToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }
}
