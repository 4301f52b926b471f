package net.solvaria.wallet;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

/**
 * This finishes a transfer or red pocket after a confirmed fingerprint. PostFingerprintActivity
 * opens it when TransferActivity stored "transferActivity" under postFingerprintKey. The payer,
 * payee and value come encrypted from "TransferPrefs", the user id from "MyPrefs" (HomeActivity)
 * and the red pocket mode from "RedPocketPrefs". It runs the same server chain as TransferActivity
 * from transferValue.php onward and shows the same result screens.
 */
public class TransferFingerprintActivity extends AppCompatActivity {

    /**
     * The Basic-auth password, derived once per process as TransferActivity derives passwordKey.
     */
    static String decryptedPassword;
    String payerUsername, payeeUsername, transferValue, lastTransactionDate, isFromGreetings, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_fingerprint);
        try {
            CryptoUtil.CryptoKey key = CryptoUtil.deriveKey(decryptString(getString(R.string.encryptedKeyString),
                    CryptoUtil.deriveKey(getString(R.string.keyofKeyString))));
            if (decryptedPassword == null) {
                CryptoUtil.CryptoKey passwordCipher = CryptoUtil.deriveKey(getString(R.string.passwordKeyString));
                decryptedPassword = decryptString(CryptoUtil.encrypt(xorHexStrings(getString(R.string.passwordPartA),
                        getString(R.string.passwordPartB)), passwordCipher).toString(), passwordCipher);
            }
            payerUsername = readEncrypted("payerUsernameKey", "TransferPrefs", key);
            payeeUsername = readEncrypted("payeeUsernameKey", "TransferPrefs", key);
            transferValue = readEncrypted("transferValueKey", "TransferPrefs", key);
            userId = readEncrypted("USER_ID", "MyPrefs", key);
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            showSecurityAlertWithExit(getString(R.string.invalidUser));
            return;
        }
        isFromGreetings = readPreference("isFromGreetings", "RedPocketPrefs");
        resetRecordPrefs();
        transferValue();
    }

    /**
     * The stored key is the Base64 of the name and the value the encrypted Base64 of the text,
     * as TransferActivity and HomeActivity write them.
     */
    private String readEncrypted(String name, String file, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return TransferActivity.decodeBase64(decryptString(readPreference(TransferActivity.encodeBase64(name), file), key));
    }

    private String decryptString(String cipherText, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decrypt(new CryptoUtil.CipherText(cipherText), key);
    }

    // XORs two base-36 numbers and reads the result bytes as characters, as TransferActivity does
    private String xorHexStrings(String hex1, String hex2) {
        byte[] decodedBytes = h.a.a.a.a.a_2.a(new BigInteger(hex1, 36).xor(new BigInteger(hex2, 36)));
        StringBuilder resultString = new StringBuilder();
        for (byte b : decodedBytes) {
            resultString.append((char) b);
        }
        return resultString.toString();
    }

    final String readPreference(String key, String file) {
        return getSharedPreferences(file, MODE_PRIVATE).getString(key, "");
    }

    final String getDataFromSharedPreferences(String key, String file) {
        return readPreference(key, file);
    }

    final void resetRecordPrefs() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    private void showProgress() {
        ((ProgressBar) findViewById(R.id.pb)).setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        ((ProgressBar) findViewById(R.id.pb)).setVisibility(View.GONE);
    }

    final void transferValue() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest7(this, Request.Method.POST,
                getString(R.string.serverIP) + "/transferValue.php",
                new TransferFingerprintResponseListener4(this), new TransferFingerprintErrorListener6(this)));
    }

    final void fetchLastTransactionDate() {
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest6(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new TransferFingerprintDateListener(this), new TransferFingerprintErrorListener5(this)));
    }

    final void setTransactions() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactions.php",
                new TransferFingerprintSuccessListener2(this), new TransferFingerprintSuccessListener(this)));
    }

    final void setTransactionsIncomeHistory() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferRequest3(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsIncomeHistory.php",
                new TransferFingerprintCallback(this), new TransferFingerprintErrorHandler(this)));
    }

    final void setTransactionsExpenseHistory() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php",
                new TransferFingerprintResponseListener(this), new TransferFingerprintErrorListener(this)));
    }

    final void setTransactionsCount() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest3(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsCount.php",
                new TransferFingerprintResponseListener2(this), new TransferFingerprintErrorListener2(this)));
    }

    final void setStat() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest4(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setStat.php",
                new TransferFingerprintResponseListener3(this), new TransferFingerprintErrorListener3(this)));
    }

    final void setMissionCount() {
        showProgress();
        RequestManager.getInstance(this).addRequestSafely(new TransferFingerprintRequest5(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setMissionCount.php",
                new TransferFingerprintResponseCallback(this), new TransferFingerprintErrorListener4(this)));
    }

    final void completeSuccessfulTransfer() {
        complete(getString(R.string.success), "SUCCESS");
    }

    final void completeFailedTransfer() {
        complete(getString(R.string.fail), "FAIL");
    }

    /**
     * As TransferActivity.showSuccessResult/showFailResult: the last record goes to the default
     * preferences, then the red pocket or transfer result screen opens with the same extras.
     */
    private void complete(String status, String result) {
        boolean redPocket = isFromGreetings != null && isFromGreetings.equals("true");
        SharedPreferences.Editor configEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        configEditor.putString("from", payerUsername);
        configEditor.putString("to", payeeUsername);
        configEditor.putString("value", transferValue);
        configEditor.putString("date", lastTransactionDate);
        configEditor.putString("type", redPocket ? getString(R.string.redPocket) + "@" + readPreference("greetingNumber", "RedPocketPrefs") : getString(R.string.transfer));
        configEditor.putString("attribute", getString(R.string.expense));
        configEditor.putString("result", status);
        configEditor.apply();
        Intent intent = new Intent(this, redPocket ? RedPocketActivity.class : TransferCompleteActivity.class);
        intent.putExtra("TRANSFER_VALUE_RESULT", result);
        intent.putExtra("TRANSFER_VALUE", transferValue);
        intent.putExtra("PAYER_USERNAME", payerUsername);
        intent.putExtra("PAYEE_USERNAME", payeeUsername);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    final void goToTransfer() {
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("USERNAME", payerUsername);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("IS_FROM_GREETINGS", isFromGreetings);
        startActivity(intent);
        finish();
    }

    final void goToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    private void showAlert(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", listener)
                .create()
                .show();
    }

    final void showSecurityAlertWithDismiss(String message) {
        showAlert(message, new TransferFingerprintDismissListener(this));
    }

    final void showSecurityAlertWithExit(String message) {
        showAlert(message, new TransferFingerprintSkipListener(this));
    }

    final void showSecurityAlertWithRetry(String message) {
        showAlert(message, new TransferFingerprintDialogListener(this));
    }
}
