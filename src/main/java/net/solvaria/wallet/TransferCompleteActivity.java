/*
 * Shows the outcome of a transfer and writes it to the record database: a sound, a tick or a
 * cross, the amount, the two parties and a toast. onCreate reads the five transfer strings from
 * the intent extras, or from the saved state after recreation. On a fresh launch it stores the
 * record, then draws the result with showTransferStatus. If that path throws NullPointerException,
 * takePendingResult, normalizeResult and showResult draw a record kept in the default shared
 * preferences instead. The two sound players are static, so all instances share them, and onStop
 * releases them.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class TransferCompleteActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Static, so every instance of this activity shares both players. onStop releases and clears
     * them, and the display methods create a player again from the application context when the
     * field is null.
     */
    private static MediaPlayer successSound;
    private static MediaPlayer failSound;
    private TextView nameView;
    private TextView amountView;
    private TextView dateView;
    private ProgressBar progressBar;
    /**
     * SUCCESS and FAIL are the only values showTransferStatus tells apart. Any other non-null
     * value is drawn as a failure, and a null value makes the display path throw.
     */
    private String transferResult;
    private String transferValue;
    private String payerUsername;
    private String payeeUsername;
    private String lastTransactionDate;
    private SharedPreferences prefs;
    /**
     * Read from the soundSwitch key in the MyPrefs file. Sound is on when that key was never
     * written.
     */
    private boolean soundEnabled;
    private String soundSwitchKey = "soundSwitch";
    /**
     * Keeps showTransferStatus from playing a second sound within one instance. It is not written
     * to the state bundle, so a recreated activity starts with it false again.
     */
    private boolean soundPlayed = false;
    /**
     * Stays null when transferResult is neither SUCCESS nor FAIL, and is then stored in the record
     * as null.
     */
    private String resultMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_complete);

        // The result icon and the home button start hidden. They become visible only once an
        // outcome has been drawn.
        hideFailIcon();
        hideHomeButton();

        successSound = MediaPlayer.create(this, R.raw.beep02);
        failSound = MediaPlayer.create(this, R.raw.beep09);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        soundEnabled = prefs.getBoolean(soundSwitchKey, true);

        // A null bundle means a fresh launch, so the values come from the intent. Otherwise they
        // come from the keys onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                transferResult = null;
                transferValue = null;
                payerUsername = null;
                payeeUsername = null;
                lastTransactionDate = null;
            } else {
                transferResult = extras.getString("TRANSFER_VALUE_RESULT");
                transferValue = extras.getString("TRANSFER_VALUE");
                payerUsername = extras.getString("PAYER_USERNAME");
                payeeUsername = extras.getString("PAYEE_USERNAME");
                lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
            }
        } else {
            transferResult = (String) savedInstanceState.getSerializable("TRANSFER_VALUE_RESULT");
            transferValue = (String) savedInstanceState.getSerializable("TRANSFER_VALUE");
            payerUsername = (String) savedInstanceState.getSerializable("PAYER_USERNAME");
            payeeUsername = (String) savedInstanceState.getSerializable("PAYEE_USERNAME");
            lastTransactionDate = (String) savedInstanceState.getSerializable("LAST_TRANSACTION_DATE");
        }

        nameView = findViewById(R.id.fullNameView);
        nameView.setTextSize(20);
        nameView.setTextColor(Color.WHITE);
        amountView = findViewById(R.id.totalPriceView);
        amountView.setTextSize(50);
        amountView.setTextColor(Color.WHITE);
        dateView = findViewById(R.id.timeView);
        dateView.setTextSize(15);
        dateView.setTextColor(Color.WHITE);

        try {
            // The record is written only on a fresh launch, so a recreated activity does not
            // insert the same transfer twice. The views are still redrawn in both cases. With a
            // null transferResult, saveTransferRecord throws before inserting anything, and
            // control moves to the catch block.
            if (savedInstanceState == null) saveTransferRecord();
            showTransferStatus();
        } catch (NullPointerException e) {
            // Without a transfer result, fall back to the record kept in the default preferences.
            String result = takePendingResult();
            result = normalizeResult(result);
            showResult(result);
        }
    }

    /**
     * Starts SignInActivity with the IS_FROM_BACK_PRESSED and isFromVerifyPassword extras both set
     * to true. It then finishes this activity, which removes it from the back stack.
     */
    final void returnToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same keys as the intent extras, so onCreate can read either source with one set of
     * names.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TRANSFER_VALUE_RESULT", transferResult);
        outState.putString("TRANSFER_VALUE", transferValue);
        outState.putString("PAYER_USERNAME", payerUsername);
        outState.putString("PAYEE_USERNAME", payeeUsername);
        outState.putString("LAST_TRANSACTION_DATE", lastTransactionDate);
    }

    /**
     * Runs when an intent reaches the running instance. setIntent keeps the new intent, so the
     * getIntent call in onResume, which the system makes after this, reads the new extras. An
     * alert titled OnNewIntent with an empty message is shown first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        showAlert("OnNewIntent", "");

        setIntent(intent);
    }

    /**
     * The alert cannot be cancelled by the back key or by a touch outside it. Its single neutral
     * OK button is handled by TransferCompleteDialogListener.
     */
    private void showAlert(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                "OK",
                new TransferCompleteDialogListener(this));
        alertDialog.show();
    }

    /**
     * super is not called, so the back key neither finishes this activity nor returns to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs after onCreate has filled the views, so these fields change nothing on screen by
     * themselves. getExtras() returns null for an intent without extras, and then the fields are
     * left as they are.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent.getExtras() == null) {
            return;
        }
        transferResult = intent.getExtras().getString("TRANSFER_VALUE_RESULT");
        transferValue = intent.getExtras().getString("TRANSFER_VALUE");
        payerUsername = intent.getExtras().getString("PAYER_USERNAME");
        payeeUsername = intent.getExtras().getString("PAYEE_USERNAME");
        lastTransactionDate = intent.getExtras().getString("LAST_TRANSACTION_DATE");
    }

    /**
     * Clearing the static fields after release means the next sound request creates fresh players
     * instead of starting released ones.
     */
    @Override
    public void onStop() {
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

    /**
     * Same transferResultView as the fail methods. Each of these methods sets both the image and
     * the visibility, so the order of earlier calls does not matter.
     */
    private void showSuccessIcon() {
        ImageView transferResultView = findViewById(R.id.transferResultView);
        Drawable greenTick = getResources().getDrawable(R.drawable.green_tick);
        transferResultView.setImageDrawable(greenTick);
        transferResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the red cross but leaves the view gone. Nothing shows until showSuccessIcon or
     * showFailIcon makes it visible.
     */
    private void hideFailIcon() {
        ImageView transferResultView = findViewById(R.id.transferResultView);
        Drawable icon = getResources().getDrawable(R.drawable.red_cross);
        transferResultView.setImageDrawable(icon);
        transferResultView.setVisibility(View.GONE);
    }

    private void showFailIcon() {
        ImageView transferResultView = findViewById(R.id.transferResultView);
        Drawable icon = getResources().getDrawable(R.drawable.red_cross);
        transferResultView.setImageDrawable(icon);
        transferResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the outcome from the intent or saved-state fields. The home button gets
     * TransferCompleteClickListener here, not the TransferCompleteClickListener2 that showResult
     * sets. A null transferResult throws NullPointerException at the first comparison, which
     * onCreate catches.
     */
    private void showTransferStatus() {
        ImageButton imageButton = findViewById(R.id.homeButton);
        imageButton.setOnClickListener(new TransferCompleteClickListener(this));

        if (transferResult.equals("SUCCESS")) {
            // The sound plays only when it is enabled and has not yet played in this instance. A
            // player cleared by onStop is recreated first.
            if (soundEnabled && !soundPlayed) {
                if (successSound == null) {
                    successSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep02);
                }
                successSound.start();
                soundPlayed = true;
            }

            // Example: with payee user2, payer user1 and value 50, the three views show the
            // transferHKD and to texts followed by user2, then $50, then user1 followed by the
            // date in brackets.
            String fName = getString(R.string.transferHKD) + " " + getString(R.string.to) + " " + payeeUsername;
            nameView.setText(fName);
            String p = "$" + transferValue;
            amountView.setText(p);
            String t = payerUsername + " (" + lastTransactionDate + ")";
            dateView.setText(t);

            // The first toast line describes the transfer and ends with the closeBracket text.
            // showToast puts the success text on a second line.
            showToast(
                    getString(R.string.transferHKD) + " " + transferValue + " " +
                            getString(R.string.from) + " " + payerUsername + " " +
                            getString(R.string.to) + " " + payeeUsername +
                            getString(R.string.closeBracket),
                    getString(R.string.success));

            hideProgress();
            showSuccessIcon();
        } else if (transferResult.equals("FAIL")) {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            hideProgress();
            showFailIcon();
        } else {
            if (soundEnabled && !soundPlayed) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep09);
                }
                failSound.start();
                soundPlayed = true;
            }
            hideProgress();
            showFailIcon();
        }
        showHomeButton();
    }

    /**
     * The record carries the flag, transfer and expense resource strings around the intent values.
     * Afterwards RecordPrefsName is set to true, which makes takePendingResult skip the fields
     * stored in the preferences.
     */
    private void saveTransferRecord() {
        if (transferResult.equals("SUCCESS")) {
            resultMessage = getString(R.string.success);
        } else if (transferResult.equals("FAIL")) {
            resultMessage = getString(R.string.fail);
        }
        new RecordDatabaseHelper(this).insertRecord(
                new TransactionRecord(
                        getString(R.string.flag),
                        payerUsername,
                        payeeUsername,
                        transferValue,
                        lastTransactionDate,
                        getString(R.string.transfer),
                        getString(R.string.expense),
                        resultMessage));

        resetRecordFlag();
    }

    /**
     * Returns the stored result text. When RecordPrefsName is false, it first inserts the transfer
     * kept under the from, to, type, date, value and attribute keys. The flag counts as true when
     * absent, so empty preferences insert nothing. Because the flag is set back to true
     * afterwards, the stored fields are inserted at most once each time the flag is cleared.
     */
    private String takePendingResult() {
        SharedPreferences recordPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        String result = recordPrefs.getString("result", "");

        boolean isRecordSaved = recordPrefs.getBoolean("RecordPrefsName", true);
        if (!isRecordSaved) {
            String payerPhone = recordPrefs.getString("from", "");
            String payeePhone = recordPrefs.getString("to", "");
            String type = recordPrefs.getString("type", "");

            String purchaseDateTime = recordPrefs.getString("date", "");

            String value = recordPrefs.getString("value", "");
            String attribute = recordPrefs.getString("attribute", "");

            result = recordPrefs.getString("result", "");

            // All seven values must be non-empty. If any is empty nothing is inserted, yet the
            // flag is still reset below, so a later call skips these values too.
            if (!payerPhone.equals("") &&
                    !payeePhone.equals("") &&
                    !value.equals("") &&
                    !purchaseDateTime.equals("") &&
                    !type.equals("") &&
                    !attribute.equals("") &&
                    !result.equals("")) {

                TransactionRecord record = new TransactionRecord(
                        getString(R.string.flag),
                        payerPhone,
                        payeePhone,
                        value,
                        purchaseDateTime,
                        type,
                        attribute,
                        result);

                RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
                dh.insertRecord(record);
            }

            resetRecordFlag();
        }
        return result;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees true.
     */
    private void resetRecordFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RecordPrefsName", true);
        editor.apply();
    }

    // The stored result is the localized success/fail text; showResult compares "SUCCESS"/"FAIL".
    private String normalizeResult(String result) {
        // An empty result stays empty and falls into showResult's last branch. The localized
        // success text becomes SUCCESS, and any other text, such as the fail string, becomes FAIL.
        if (!result.equals("")) {
            result = result.equals(getString(R.string.success)) ? "SUCCESS" : "FAIL";
        }
        return result;
    }

    /**
     * A fallback display built from the from, to, value and date keys in the default preferences
     * instead of the intent fields. Unlike showTransferStatus, it plays the sound without the
     * soundPlayed check.
     */
    private void showResult(String result) {

        SharedPreferences recordPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String payerPhone = recordPrefs.getString("from", "");
        String payeePhone = recordPrefs.getString("to", "");
        String value = recordPrefs.getString("value", "");
        String date = recordPrefs.getString("date", "");

        ImageButton imageButton = findViewById(R.id.homeButton);
        imageButton.setOnClickListener(new TransferCompleteClickListener2(this));

        if (result.equals("SUCCESS")) {

            if (soundEnabled) {
                if (successSound == null) {
                    successSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep02);
                }
                successSound.start();
            }

            String fName = getString(R.string.transferHKD) + " " + getString(R.string.to) + " " + payeePhone;
            nameView.setText(fName);
            String p = "$" + value;
            amountView.setText(p);
            String t = payerPhone + " (" + date + ")";
            dateView.setText(t);

            showToast(
                    getString(R.string.transferHKD) + " " + value + " " +
                            getString(R.string.from) + " " + payerPhone + " " +
                            getString(R.string.to) + " " + payeePhone +
                            getString(R.string.closeBracket),
                    getString(R.string.success));

            hideProgress();
            showSuccessIcon();
        } else if (result.equals("FAIL")) {
            if (soundEnabled) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep09);
                }
                failSound.start();
            }
            hideProgress();
            showFailIcon();
        } else {
            if (soundEnabled) {
                if (failSound == null) {
                    failSound = MediaPlayer.create(
                            getApplicationContext(),
                            R.raw.beep09);
                }
                failSound.start();
            }
            hideProgress();
            showFailIcon();
        }
        showHomeButton();
    }

    private void showToast(String title, String type) {
        String message = title + "\n" + type;
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Looks the bar up again on each call and keeps it in progressBar.
     */
    private void hideProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showHomeButton() {
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.VISIBLE);
    }

    private void hideHomeButton() {
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);
    }
}
