/*
 * Runs a donation screen that first rebuilds its decryption keys from string resources. It then
 * learns who the user is in one of two ways: from encrypted preference entries, followed by a
 * value lookup, or from a username check request. The three amount views get click listeners, and
 * the prompt and confirm dialogs lead through pleaseConsiderListener and confirmListener to
 * fetchFingerprint, while a refusal records a failed result and opens the completion screen.
 * Server calls are request objects queued through RequestManager, each paired with a success and
 * an error listener built with this activity. Fields such as username, donationCharge and
 * lastTransactionDate are shared state that saveDonationResult and the completion methods read as
 * they stand when called.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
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

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DonationActivity extends AppCompatActivity {
    /**
     * Set by encryptToText to the UTF-8 reading of the cipher text bytes.
     */
    private String decryptedText;
    private ImageView donationBackground;

    private TextView donationTextView;
    private TextView donation30View;
    private TextView donation300View;
    private TextView donation3000View;

    private SharedPreferences sharedPreferences;
    private String fingerprintKeyName = "postFingerprintKey";
    private CryptoUtil.CryptoKey passwordKeyObject;
    /**
     * Static, so it is shared by every instance and survives activity recreation within the same
     * process.
     */
    static String passwordKey;
    CryptoUtil.CryptoKey encryptionKey;
    /**
     * Boxed, so a restored bundle without the key leaves it null.
     */
    private Boolean isFromFingerprint = false;
    String username;
    String userId;
    String donationCharge;
    String walletValue;

    private ProgressBar progressBar;

    /**
     * Read only by onBackPressed, where null counts as false.
     */
    Boolean fromBackPressed;

    @Override
    public void onBackPressed() {
        // With a null or false flag, back leaves through super.onBackPressed and then opens
        // sign-in; when the flag is true the press is ignored entirely.
        if (fromBackPressed == null || !fromBackPressed) {
            super.onBackPressed();
            goToSignIn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { //This method is called when the activity is started.

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);

        // Because passwordKey is static, this derivation runs only while it is still null in the
        // process; later creations skip it but still rebuild encryptionKey below.
        if(passwordKey == null){
            try{
                // The key text is stored encrypted: one resource string is decrypted with a key
                // built from another resource, and the plaintext becomes encryptionKey.
                encryptionKey = CryptoUtil.createKey(decryptString(getString(R.string.encryptedKeyString),
                        CryptoUtil.createKey(getString(R.string.keyofKeyString))));

                passwordKeyObject = CryptoUtil.createKey(getString(R.string.passwordKeyString));
                // Evaluated inside out: XOR the two resource parts, encrypt that with
                // passwordKeyObject with encryptToText, Base64-encode and decode it, then
                // decrypt it with the same key.
                passwordKey = decryptString(DonationActivity.decodeBase64(DonationActivity.encodeBase64(encryptToText(decodeXorHex(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKeyObject))),
                        passwordKeyObject);

            }catch (InvalidKeyException e){
                // Every failure shows the same non-cancelable alert whose button finishes the
                // activity; returning leaves the views unbound and no listeners attached.
                // InvalidKeyException must come before GeneralSecurityException because it is a
                // subclass; NumberFormatException from decodeXorHex and malformed Base64 arrive as
                // IllegalArgumentException.
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }catch (UnsupportedEncodingException e){
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }catch (GeneralSecurityException e){
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }catch (IllegalArgumentException e){
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }
        }

        if (savedInstanceState == null) { //This method is called when the activity is started for the first time.
            Bundle extras = getIntent().getExtras(); //Get the extras from the intent.
            if (extras == null) {
                username = null;
                userId = null;
                isFromFingerprint = false;
            } else {
                // getBoolean yields false when the key is absent, so extras without the flag take
                // the username-check path.
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
                isFromFingerprint = extras.getBoolean("IS_FROM_FINGERPRINT");
            }
        } else {
            // A key absent from the bundle yields null; the Boolean cast then keeps null, which
            // the check before the branch guards so that neither lookup runs.
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
            isFromFingerprint = (Boolean) savedInstanceState.getSerializable("IS_FROM_FINGERPRINT");
        }

        donationBackground = findViewById(R.id.donationBackground);

        donationTextView = findViewById(R.id.donationTextView);
        donation30View = findViewById(R.id.donation30);
        donation300View = findViewById(R.id.donation300);
        donation3000View = findViewById(R.id.donation3000);

        progressBar = findViewById(R.id.progressBar);

        try{
            encryptionKey = CryptoUtil.createKey(decryptString(getString(R.string.encryptedKeyString),
                    CryptoUtil.createKey(getString(R.string.keyofKeyString))));
        }catch (InvalidKeyException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        }catch (UnsupportedEncodingException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        }catch (GeneralSecurityException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        } catch (IllegalArgumentException e) {
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        }catch (NullPointerException e) {
            showDiscontinueAlert(getString(R.string.invalidUser));
            return;
        }

        // Stores the literal text DonationActivity under postFingerprintKey in the private
        // POST_FINGERPRINT file before either branch runs.
        savePref(fingerprintKeyName, "DonationActivity", "POST_FINGERPRINT");

        // With a null flag no request is sent, but the screen setup below still runs.
        if (isFromFingerprint != null) {
            if (isFromFingerprint) {
                try{
                    // Field names are stored Base64-encoded with Base64.DEFAULT, which appends a
                    // newline: encodeBase64("username") is the 12-character encoding of its 8
                    // bytes plus a trailing newline, so the writer must use the same call for the
                    // key to match. A missing entry reads as an empty string and goes to
                    // decryption as is.
                    donationCharge = decodeBase64(decryptString(readPref(encodeBase64("donationCharge"), "POST_FINGERPRINT"), encryptionKey));
                    username = decodeBase64(decryptString(readPref(encodeBase64("username"), "POST_FINGERPRINT"), encryptionKey));

                    // The content is hidden before the request is queued, and nothing in this
                    // class makes it visible again.
                    showProgress(); //Begin to show progress bar
                    fetchDonationValue(); //Fetch donation value
                } catch (InvalidKeyException e){
                    showDiscontinueAlert(getString(R.string.invalidUser));
                    return;
                } catch (UnsupportedEncodingException e){
                    showDiscontinueAlert(getString(R.string.invalidUser));
                    return;
                } catch (GeneralSecurityException e){
                    showDiscontinueAlert(getString(R.string.invalidUser));
                    return;
                } catch (IllegalArgumentException e) {
                    showDiscontinueAlert(getString(R.string.invalidUser));
                    return;
                } catch (NullPointerException e) {
                    showDiscontinueAlert(getString(R.string.invalidUser));
                    return;
                }
            }
            else
                checkUsername();
        }

        donationTextView.setTextColor(Color.WHITE);
        if(isSmallScreen())
            donationTextView.setTextSize(18);
        else
            donationTextView.setTextSize(26);

        donation30View.setText(getString(R.string.donation30));
        donation30View.setTextColor(Color.parseColor("#FFC80C"));
        donation30View.setTextSize(20);
        donation30View.setTypeface(null, Typeface.BOLD);
        // Each amount view gets its own listener class, all constructed with this activity.
        donation30View.setOnClickListener(new DonationChargeClickListener(this));

        donation300View.setText(getString(R.string.donation300));
        donation300View.setTextColor(Color.parseColor("#FFC80C"));
        donation300View.setTextSize(20);
        donation300View.setTypeface(null, Typeface.BOLD);
        donation300View.setOnClickListener(new DonationClickListener(this));

        donation3000View.setText(getString(R.string.donation3000));
        donation3000View.setTextColor(Color.parseColor("#ED2939"));
        donation3000View.setTextSize(20);
        donation3000View.setTypeface(null, Typeface.BOLD);
        donation3000View.setOnClickListener(new DonationClickListener2(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume, which reads getIntent, see the extras of the
        // latest launch rather than the first one.
        setIntent(intent);
    }

    @Override
    public void onResume() { //This method is called when the activity will start interacting with the user.
        super.onResume();
        Intent intent = getIntent();
        // Runs after onCreate on every resume and overrides values taken from the saved bundle.
        // A missing flag reads as false.
        userId = intent.getStringExtra("USER_ID");
        isFromFingerprint = intent.getBooleanExtra("IS_FROM_FINGERPRINT", false);

        // On the fingerprint path the username decrypted in onCreate is kept; otherwise it is
        // replaced by the intent extra, which is null if absent.
        if(!isFromFingerprint)
            username = intent.getStringExtra("USERNAME");
    }

    DialogInterface.OnClickListener pleaseConsiderListener = new DialogInterface.OnClickListener() { //This is the listener for the donation prompt buttons.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    showConfirmDialog();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // goToFailedDonation writes the same failure record again before switching
                    // screens.
                    saveDonationResult(getString(R.string.fail));
                    goToFailedDonation();
                    break;
            }
        }
    };

    /**
     * Only a confirmed donation moves on to the fingerprint setting check; declining records a
     * failure as above.
     */
    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() { //This is the listener for the "Yes" and "No" buttons.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // fetchFingerprint only queues a request; nothing further happens here until
                    // its listener responds.
                    fetchFingerprint();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    saveDonationResult(getString(R.string.fail));
                    goToFailedDonation();
                    break;
            }
        }
    };

    void sendDonation(){
        // The URL is the serverIP string resource with /donation.php appended; success and failure
        // go to the two listener instances, both holding this activity.
        DonationRequest5 od1 = new DonationRequest5(DonationActivity.this, 1 /* POST */, getString(R.string.serverIP) + "/donation.php",
                new DonationResponseListener(this), new DonationErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(od1);
    }

    void goToFailedDonation(){
        saveDonationResult(getString(R.string.fail));
        // lastTransactionDate and donationCharge are passed as they stand, null when nothing has
        // set them; finish removes this screen so back does not return to it.
        Intent intent = new Intent(DonationActivity.this, DonationCompleteActivity.class);
        intent.putExtra("DONATION_RESULT", "FAIL");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        intent.putExtra("DONATION_CHARGE", donationCharge);
        startActivity(intent);
        finish();
    }

    void goToSuccessDonation(){
        // Same hand-off as the failure path, differing only in the saved result and the
        // DONATION_RESULT extra.
        saveDonationResult(getString(R.string.success));
        Intent intent = new Intent(DonationActivity.this, DonationCompleteActivity.class);
        intent.putExtra("DONATION_RESULT", "SUCCESS");
        intent.putExtra("USERNAME", username);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        intent.putExtra("DONATION_CHARGE", donationCharge);
        startActivity(intent);
        finish();
    }

    void checkFingerprintAndProceed(){

        try{

            // The local username shadows the field, which stays unchanged. The invalidUsername
            // default applies to the stored ciphertext before decryption, while the comparison
            // below is made on the decrypted, decoded text.
            String username = decodeBase64(decryptString(readUsernamePref(encodeBase64("username"), "POST_FINGERPRINT"), encryptionKey));
            if(username.equals("invalidUsername"))
                showInvalidDataAlert(getString(R.string.invalidData));
            else{
                Intent intent = new Intent(DonationActivity.this, FingerprintActivity.class);
                startActivity(intent);
                finish();
            }
        }catch (UnsupportedEncodingException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
        }catch (GeneralSecurityException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
        }catch (NullPointerException e){
            showDiscontinueAlert(getString(R.string.invalidUser));
        }
    }

    void goToSignIn(){
        Intent intent = new Intent(DonationActivity.this, SignInActivity.class);
        // Both flags are set for SignInActivity to read; finish keeps this screen off the back
        // stack.
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    public static String decodeBase64(String s) { //This method is used to decode a string based on BAS64

        // Bytes become text with the platform default charset, UTF-8 on Android; malformed input
        // makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    private String decodeXorHex(String s1, String s2) { //XORs two base-36 numbers and turns the resulting bytes into a string.

        // Character.MAX_RADIX is 36, so digits 0-9 and letters a-z in either case are accepted;
        // for example z is 35 and 1 is 1, and their XOR is 34. Any other character throws
        // NumberFormatException.
        BigInteger i1 = new BigInteger(s1, Character.MAX_RADIX);
        BigInteger i2 = new BigInteger(s2, Character.MAX_RADIX);
        BigInteger i3 = i1.xor(i2);

        StringBuilder sb = new StringBuilder();

        for (byte b : h.a.a.a.a.a_2.a(i3)) {
            // Each byte becomes one char; the cast sign-extends, so a byte of 0x80 or above maps
            // to a char in U+FF80 to U+FFFF rather than U+0080 to U+00FF.
            sb.append((char) b);
        }
        return sb.toString();
    }

    /**
     * Failures from parsing or decrypting propagate to the caller, which turns them into the
     * discontinue alert.
     */
    private String decryptString(String encryptedText, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException{
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(encryptedText);

        return CryptoUtil.decrypt(cipherText, key);
    }

    void savePref(String fieldName, String fieldValue, String preferenceKey){
        // Each call opens the named file in private mode and repoints the shared field at it;
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the value.
        sharedPreferences = getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(fieldName, fieldValue);

        editor.apply();

    }

    public static String encodeBase64(String str) {

        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    private String readPref(String fieldName, String preferenceKey){
        sharedPreferences = getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);

        // A missing field yields an empty string, not null.
        return sharedPreferences.getString(fieldName, "");

    }

    final String encryptToText(String passwordPartA, CryptoUtil.CryptoKey key2) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText encryptedText = CryptoUtil.encrypt(passwordPartA, key2);
        // The returned text form is what onCreate wraps in Base64 and then decrypts again with the
        // same key.
        String output = encryptedText.toString();

        byte[] result = encryptedText.toBytes();
        this.decryptedText = new String(result, "UTF-8");

        return output;
    }

    private String readUsernamePref(String fieldName, String preferenceKey){
        sharedPreferences = getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);
        // Unlike readPref, a missing field yields the text invalidUsername.
        return sharedPreferences.getString(fieldName, "invalidUsername");
    }

    /**
     * All four alert methods build the same non-cancelable dialog with a warning icon and differ
     * only in the button label; pressing the single button finishes the activity.
     */
    final void showSecurityAlert(String message){ //This method is to show a security alert.

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.securityAlertTitle));
        dialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        dialog.setMessage(message);
        dialog.setCancelable(false);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    void showDiscontinueAlert(String message){

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.securityAlertTitle));
        dialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        dialog.setMessage(message);
        dialog.setCancelable(false);

        dialog.setPositiveButton(getString(R.string.discontinue), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    void showOkAlert(String message){

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.securityAlertTitle));
        dialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        dialog.setMessage(message);
        dialog.setCancelable(false);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void showInvalidDataAlert(String message){ //This method is to show an invalid data alert.

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.securityAlertTitle));
        dialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        dialog.setMessage(message);
        dialog.setCancelable(false);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Copied into the saved record and the completion intents; nothing in this class assigns it,
     * so it stays null until other code does.
     */
    String lastTransactionDate;

    private void saveDonationResult(String result){

        // Fixed keys in the default preferences hold a single record, so each call overwrites the
        // previous one: a success saved after a failure leaves result set to success.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
                .edit();

        editor.putString("from", username);
        editor.putString("to", getString(R.string.app_name));
        editor.putString("value", donationCharge);
        editor.putString("date", lastTransactionDate);
        editor.putString("type", getString(R.string.donation));
        editor.putString("attribute", getString(R.string.expense));
        editor.putString("result", result);

        editor.apply();
    }

    void showDonationPrompt(){

        // Both buttons share pleaseConsiderListener, which tells them apart by the which argument.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(DonationActivity.this);
        dialog.setMessage(getString(R.string.pleaseConsiderForDonation));
        dialog.setTitle(getString(R.string.donation));
        dialog.setIcon(getResources().getDrawable(R.drawable.donate_round));
        dialog.setPositiveButton(getString(R.string.iDecide), pleaseConsiderListener);
        dialog.setNegativeButton(getString(R.string.iThink), pleaseConsiderListener);
        androidx.appcompat.app.AlertDialog alertDialog = dialog.show();
        // Set on the shown dialog so back presses and outside taps do not dismiss it; only a
        // button closes it.
        alertDialog.setCancelable(false);
    }

    void showConfirmDialog(){ //This method is to show the confirm dialog so as to confirm.

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(DonationActivity.this);
        // donationCharge is concatenated as it stands, so if it is unset the message shows the
        // word null.
        dialog.setMessage(getString(R.string.areYouDonateValueHKD) + " " + donationCharge + " "+ getString(R.string.to) + " " + getString(R.string.wallet) + getString(R.string.questionMark) + " " + getString(R.string.noRefund));
        dialog.setTitle(getString(R.string.securityAlertTitle));
        dialog.setIcon(getResources().getDrawable(R.drawable.donate_round));
        dialog.setPositiveButton(getString(R.string.yes), confirmListener);
        dialog.setNegativeButton(getString(R.string.no), confirmListener);
        androidx.appcompat.app.AlertDialog alertDialog = dialog.show();
        alertDialog.setCancelable(false);

    }

    private boolean isSmallScreen(){

        boolean result;

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes system bar areas and reports the height for the current rotation,
        // so in landscape y is the shorter side.
        manager.getDefaultDisplay().getRealSize(point);

        // Example: a height of 1280 px counts as small and gets 18 sp text, while 1440 px or more
        // gets 26 sp.
        if(point.y < 1440)
            result = true;
        else
            result = false;

        return result;
    }

    private void checkUsername(){

        // Used when the screen was not reached through fingerprint; both listeners receive this
        // activity.
        DonationRequest2 ed = new DonationRequest2(this, 1 /* POST */, getString(R.string.serverIP) + "/checkUsernameByUserID.php",
                new DonationLoginListener(this), new DonationErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(ed);
    }

    void fetchFingerprint(){
        DonationRequest bd = new DonationRequest(this, 1 /* POST */, getString(R.string.serverIP) + "/getFingerprint.php",
                new DonationSuccessListener(this), new DonationNoOpErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(bd);
    }

    void fetchLastTransactionDate(){
        DonationRequest8 yd1 = new DonationRequest8(this, 1 /* POST */, getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new DonationResponseCallback(this), new DonationErrorListener5(this));
        RequestManager.getInstance(this).addRequestSafely(yd1);
    }

    void fetchDonationValue(){
        // Queued on the fingerprint path right after showProgress hides the content.
        DonationRequest3 pd1 = new DonationRequest3(this, 1 /* POST */, getString(R.string.serverIP) + "/getValueByUsername.php",
                new DonationAmountListener(this), new DonationErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(pd1);
    }

    void clearRecordPrefs(){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
                .edit();

        // Only clears the RecordPrefsName flag in the default preferences; the record written by
        // saveDonationResult is left as is.
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    void updateDonationCountAndSum() { //This method is used to update the donation count and sum.
        DonationRequest6 rd1 = new DonationRequest6(this, 1 /* POST */, getString(R.string.serverIP) + "/setDonationCountAndSum.php",
                new DonationResponseListener2(this), new DonationErrorListener6(this));
        RequestManager.getInstance(this).addRequestSafely(rd1);
    }

    private void showProgress() {

        // Hides every content view, including the background image, so only the progress bar
        // remains visible.
        donationBackground.setVisibility(View.INVISIBLE);
        donationTextView.setVisibility(View.INVISIBLE);
        donation30View.setVisibility(View.INVISIBLE);
        donation300View.setVisibility(View.INVISIBLE);
        donation3000View.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    void saveExpenseHistory(){ //This method is used to save the expense history for the wallet.
        DonationRequest7 ud1 = new DonationRequest7(this, 1 /* POST */, getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php",
                new DonationResponseListener3(this), new DonationErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(ud1);
    }

}
