/*
 * Confirms and carries out a payment whose amount, payer and payee were left encrypted in the
 * "PayPrefs" preferences. onCreate derives the keys from string resources, decrypts those values
 * and the user id, and refuses a payment to oneself; otherwise it opens a confirm dialog whose
 * buttons go to PayDialogClickListener. Each request method queues one POST to a server script
 * through RequestManager and hands this activity to its listener objects, so the results come back
 * through them. showSuccessResult and showFailResult end the flow: they save the record to the
 * default preferences and pass the details to the red pocket screen or to PayCompleteActivity.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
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

public class PayActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private SharedPreferences prefs;

    /**
     * Static, so it outlives this instance within the process; onCreate derives it only while it
     * is still null, and skips that whole block after the first success.
     */
    static String passwordKey;
    /**
     * Shared by all instances; encryptionKey is rebuilt on every onCreate anyway, while
     * passwordCryptoKey is only set inside the once-per-process block.
     */
    private static CryptoUtil.CryptoKey encryptionKey, passwordCryptoKey;
    private String decryptedText;
    String payValue;
    String payeeName;
    String payerName;
    /**
     * Plain key names; they pass through encodeBase64 before lookup, so the stored preference keys
     * must equal that encoded form exactly, including the trailing newline that Base64.DEFAULT
     * adds.
     */
    private String payValueKey = "PAY_VALUE";
    private String receiverKey = "RECEIVER_USERNAME";
    private String payerKey = "PAYER_USERNAME";
    String lastTransactionDate;
    String userId;

    /**
     * One listener instance serves both the yes and no buttons of the confirm dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new PayDialogClickListener(this);
    Boolean allowBack = false;

    @Override
    public void onBackPressed()
    {
        // Back takes its default action only while allowBack is null or false; once it is set to
        // true, a back press does nothing.
        if (allowBack == null || !allowBack)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        if (passwordKey == null) {
            try {
                // The data key is stored encrypted: the resource string is decrypted with a key
                // built from a second resource, and that plain result becomes encryptionKey.
                encryptionKey = CryptoUtil.createKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.createKey(getString(R.string.keyofKeyString))));
                passwordCryptoKey = CryptoUtil.createKey(getString(R.string.passwordKeyString));
                // The XORed text is encrypted with passwordCryptoKey, then decrypted again with
                // the same key after a Base64 encode/decode round trip. encryptAndStore also
                // leaves the raw cipher bytes in decryptedText.
                passwordKey = decryptString(decodeBase64(encodeBase64(encryptAndStore(xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordCryptoKey))), passwordCryptoKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // Any listed failure shows a non-cancelable alert and ends onCreate, so no pay
                // details are loaded and no dialog opens; a NumberFormatException from a
                // non-base-36 part lands here as an IllegalArgumentException. passwordKey is then
                // still null, so the next instance tries again.
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }

        try {
            // Rebuilt here on every creation, including when the block above was skipped because
            // passwordKey was already set.
            encryptionKey = CryptoUtil.createKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.createKey(getString(R.string.keyofKeyString))));
            // Each value is found under the Base64 form of its key name, decrypted with
            // encryptionKey, then Base64-decoded to plain text; an absent entry comes back as ""
            // and goes through the same steps.
            payValue = decodeBase64(decryptString(getPayPref(encodeBase64(payValueKey)), encryptionKey));
            payeeName = decodeBase64(decryptString(getPayPref(encodeBase64(receiverKey)), encryptionKey));
            payerName = decodeBase64(decryptString(getPayPref(encodeBase64(payerKey)), encryptionKey));
            // Unlike the three pay values, the user id comes from the "MyPrefs" file.
            userId = decodeBase64(decryptString(loadPref(encodeBase64("USER_ID"), "MyPrefs"), encryptionKey));
        } catch (UnsupportedEncodingException | GeneralSecurityException | NullPointerException e) {
            // Fields assigned before the failing step keep their values and later ones stay null,
            // but onCreate returns before any of them is used.
            showSecurityAlert(getString(R.string.invalidUser));
            return;
        }

        // Kept as text: only the exact value "true" routes the result to the red pocket screen; a
        // missing entry gives "".
        isFromGreetings = loadPref("isFromGreetings", "RedPocketPrefs");
        // Exact, case-sensitive comparison; on a match only a toast appears and the activity stays
        // open with no confirm dialog.
        if (payerName.equals(payeeName))
            showToast(getString(R.string.cannotPayToYourself), "");
        else {
            showConfirmDialog();
        }
    }

    /**
     * Wraps the encoded text in a CipherText and decrypts it; every exception propagates to the
     * catch blocks in onCreate.
     */
    private String decryptString(String encrypted, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException, GeneralSecurityException { return CryptoUtil.decrypt(new CryptoUtil.CipherText(encrypted), cryptoKey); }

    // XORs two base-36 numbers and reads the resulting bytes as characters
    private String xorBase36(String txt, String otp) {
        String output = "";
        // Both arguments must be valid base-36 digits, or the constructor throws
        // NumberFormatException. Worked example: "z" is 35 and "1" is 1, and 35 XOR 1 gives 34.
        BigInteger integer = new BigInteger(otp,36);
        BigInteger integer2 = new BigInteger(txt,36);
        BigInteger integer3 = integer.xor(integer2);
        StringBuilder builder = new StringBuilder();
        for (byte onebyte : h.a.a.a.a.a_2.a(integer3)) {
            builder.append((char) onebyte);
        }
        output = builder.toString();

        return output;
    }

    /**
     * getBytes uses the platform default charset; Base64.DEFAULT breaks long output into lines and
     * ends it with a newline, which stays part of any preference key built from it.
     */
    public static String encodeBase64(String data) { return Base64.encodeToString(data.getBytes(), Base64.DEFAULT); }

    /**
     * The decoded bytes are turned into text with the platform default charset.
     */
    public static String decodeBase64(String base64EncodedData) { return new String(Base64.decode(base64EncodedData, Base64.DEFAULT)); }

    /**
     * Returns "" when the key is absent; it also reassigns the shared prefs field, as loadPref
     * does.
     */
    private String getPayPref(String name) {
        prefs = getSharedPreferences("PayPrefs", Context.MODE_PRIVATE);
        return prefs.getString(name,"");
    }

    /**
     * Package-visible lookup in any named preference file, returning "" for an absent key.
     */
    String loadPref(String name, String filename) {
        prefs = getSharedPreferences(filename, Context.MODE_PRIVATE);
        return prefs.getString(name,"");
    }

    // Encrypts the input, keeps the raw cipher bytes as text and returns the encoded cipher text
    private String encryptAndStore(String input, CryptoUtil.CryptoKey cryptoKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        CryptoUtil.CipherText ciphertext = CryptoUtil.encrypt(input, cryptoKey);
        String cipherString = ciphertext.toString();
        byte[] cipherBytes = ciphertext.getBytes();
        // The raw cipher bytes are read as UTF-8, so byte sequences that are not valid UTF-8
        // become replacement characters and this text cannot be turned back into the same bytes.
        decryptedText = new String(cipherBytes,"UTF-8");
        return cipherString;
    }

    /**
     * Non-cancelable, so only OK closes it, through PayDialogListener; showKeepOpenAlert,
     * showExitAlert and showRetryAlert build the same dialog and differ only in the listener on
     * OK.
     */
    private void showSecurityAlert(String msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
        alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new PayDialogListener(this));

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * The second argument goes on a new line; passing "" leaves the first line followed by an
     * empty one.
     */
    final void showToast(String text1, String edittext)
    {
        Toast.makeText(this, text1+"\n"+edittext, Toast.LENGTH_LONG).show();
    }

    final void showKeepOpenAlert(String msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
        alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new PayDialogDismissListener(this));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    final void showExitAlert(String msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
        alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new PayDismissCancelListener(this));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    final void showRetryAlert(String msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
        alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new PayCancelDismissListener(this));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Writes the record to the default preferences under the keys
     * PayCompleteActivity.loadResultFromPrefs reads back; lastTransactionDate is written as it
     * stands at call time, and apply saves asynchronously.
     */
    private void savePayResult(String result)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PayActivity.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("from", payerName);
        editor.putString("to", payeeName);
        editor.putString("value", payValue);
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.pay));
        editor.putString("attribute", getString(R.string.expense));
        editor.putString("result", result);
        editor.apply();
    }

    private void saveRedPocketResult(String result)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PayActivity.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("from", payerName);
        editor.putString("to", payeeName);
        editor.putString("value", payValue);
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.redPocket)+"@"+loadPref("greetingNumber", "RedPocketPrefs"));
        editor.putString("attribute", getString(R.string.expense));
        editor.putString("result", result);
        editor.apply();
    }
    private void showConfirmDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With payValue "50" and payeeName "bob" the message is the payHKD text, "50", the to text
        // and "bob?", separated by spaces.
        builder.setMessage(getString(R.string.payHKD)+" "+payValue+" "+getString(R.string.to)+" "+payeeName+"?").setTitle(getString(R.string.pay));
        builder.setIcon(getResources().getDrawable(R.drawable.transaction));
        builder.setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener);
        AlertDialog dialog = builder.show();
        // Set after show, so neither back nor a touch outside can close the dialog; only the yes
        // or no button does.
        dialog.setCancelable(false);
    }

    final void requestLastTransactionDate()
    {
        // Unlike the other request methods, this one does not show the progress bar first.
        PayAuthRequest canPayRequest = new PayAuthRequest(this, Request.Method.POST, getString(R.string.serverIP)+"/getLastTransactionDate.php", new PayResponseListener4(this), new PayErrorListener5(this));
        RequestManager.getInstance(this).addRequestSafely(canPayRequest);
    }

    /**
     * Marks the preference record as pending: PayCompleteActivity copies that record into the
     * database only while this flag is false, then sets it back to true.
     */
    final void clearRecordFlag()
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    final void requestPayValue()
    {
        // The bar stays visible until hideProgress runs; the other request methods do the same.
        showProgress();
        PayRequest4 payValueRequest = new PayRequest4(PayActivity.this, Request.Method.POST, getString(R.string.serverIP)+"/payValue.php", new PayResponseListener(this), new PayErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(payValueRequest);
    }

    final void requestMissionCount()
    {
        showProgress();
        PayRequest3 setMissionRequest = new PayRequest3(this, Request.Method.POST, getString(R.string.serverIP)+"/setMissionCount.php", new PayResponseListener2(this), new PayErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(setMissionRequest);
    }

    final void hideProgress()
    {
        // Looks the view up again on every call rather than keeping the one found before.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress()
    {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void requestSetStat()
    {
        showProgress();
        PayRequest2 setGPARequest = new PayRequest2(this, Request.Method.POST, getString(R.string.serverIP)+"/setStat.php", new PayCompleteListener(this), new PayErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(setGPARequest);
    }

    final void requestSetTransactions()
    {
        showProgress();
        PayRequest5 transactionRequest = new PayRequest5(this, Request.Method.POST, getString(R.string.serverIP)+"/setTransactions.php", new PayResponseListener3(this), new PayErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(transactionRequest);
    }

    final void requestTransactionsCount()
    {
        showProgress();
        PayRequest countRequest = new PayRequest(PayActivity.this, Request.Method.POST, getString(R.string.serverIP)+"/setTransactionsCount.php", new PaySuccessListener(PayActivity.this), new PayActivityErrorListener(PayActivity.this));
        RequestManager.getInstance(PayActivity.this).addRequestSafely(countRequest);
    }

    final void requestIncomeHistory()
    {
        showProgress();
        PayRequest6 incomeRequest = new PayRequest6(PayActivity.this, Request.Method.POST, getString(R.string.serverIP)+"/setTransactionsIncomeHistory.php", new PayCompleteCallback(PayActivity.this), new PayErrorListener6(PayActivity.this));
        RequestManager.getInstance(PayActivity.this).addRequestSafely(incomeRequest);
    }

    final void requestExpenseHistory()
    {
        showProgress();
        PayRequest7 expenseRequest = new PayRequest7(PayActivity.this, Request.Method.POST, getString(R.string.serverIP)+"/setTransactionsExpenseHistory.php", new PayResponseListener5(this), new PayErrorListener7(this));
        RequestManager.getInstance(this).addRequestSafely(expenseRequest);
    }

    final void goToInputPay()
    {
        Intent i = new Intent(this, InputPayActivity.class);
        i.putExtra("USERNAME", payerName);
        i.putExtra("USER_ID", userId);
        startActivity(i);
        // finish takes this screen off the back stack, so going back from the input screen skips
        // it.
        finish();
    }

    String isFromGreetings;

    final void showFailResult()
    {
        Intent intent;
        // Only the exact text "true" leads to RedPocketActivity, with its own extra names
        // TRANSFER_VALUE_RESULT and PAYEE_USERNAME; null or any other value takes the
        // PayCompleteActivity path below.
        if (isFromGreetings != null)
        {
            if (isFromGreetings.equals("true"))
            {
                // The saved record holds the string resource for failure, while the extra sent on
                // carries the literal "FAIL".
                saveRedPocketResult(getString(R.string.fail));
                intent = new Intent(this, RedPocketActivity.class);
                intent.putExtra("TRANSFER_VALUE_RESULT", "FAIL");
                intent.putExtra("TRANSFER_VALUE", payValue);
                intent.putExtra("PAYER_USERNAME", payerName);
                intent.putExtra("PAYEE_USERNAME", payeeName);
                intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
                startActivity(intent);
                finish();
                return;
            }
            savePayResult(getString(R.string.fail));
            intent = new Intent(this, PayCompleteActivity.class);
        }
        else
        {
            savePayResult(getString(R.string.fail));
            intent = new Intent(this, PayCompleteActivity.class);
        }
        // These extra names must match the ones PayCompleteActivity reads in onCreate and
        // onResume.
        intent.putExtra("PAY_VALUE_RESULT", "FAIL");
        intent.putExtra("PAY_VALUE", payValue);
        intent.putExtra("PAYER_USERNAME", payerName);
        intent.putExtra("RECEIVER_USERNAME", payeeName);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    /**
     * Mirrors showFailResult, with the success resource in the saved record and the literal
     * "SUCCESS" in the extra.
     */
    final void showSuccessResult()
    {
        Intent intent;
        if (isFromGreetings != null)
        {
            if (isFromGreetings.equals("true"))
            {
                saveRedPocketResult(getString(R.string.success));
                intent = new Intent(this, RedPocketActivity.class);
                intent.putExtra("TRANSFER_VALUE_RESULT", "SUCCESS");
                intent.putExtra("TRANSFER_VALUE", payValue);
                intent.putExtra("PAYER_USERNAME", payerName);
                intent.putExtra("PAYEE_USERNAME", payeeName);
                intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
                startActivity(intent);
                finish();
                return;
            }
            savePayResult(getString(R.string.success));
            intent = new Intent(this, PayCompleteActivity.class);
        }
        else
        {
            savePayResult(getString(R.string.success));
            intent = new Intent(this, PayCompleteActivity.class);
        }
        intent.putExtra("PAY_VALUE_RESULT", "SUCCESS");
        intent.putExtra("PAY_VALUE", payValue);
        intent.putExtra("PAYER_USERNAME", payerName);
        intent.putExtra("RECEIVER_USERNAME", payeeName);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    final void goToSignIn()
    {
        Intent intent = new Intent(PayActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        // The two boolean extras are passed to the sign-in screen, and finish removes this screen
        // from the back stack.
        finish();
    }
}
