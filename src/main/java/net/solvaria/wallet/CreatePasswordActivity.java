/*
 * Screen where a user picks a six-digit password. onCreate first derives the static keys and
 * decodedPassword from string resources; if any step throws, it shows a security alert and stops.
 * Otherwise it reads the user id and source screen and wires the save button. checkPinEntries
 * validates the two entries and, on a match, shows a confirmation dialog whose buttons go to
 * dialogClickListener. The listener classes are each given this activity, so they can reach its
 * package-visible methods such as sendCreatePasswordRequest, hideProgress, showContinueDialog,
 * openPasswordDisplay and openSignIn, with pin, userId and fromActivity as the state those steps
 * share.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public  class CreatePasswordActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set by checkPinEntries from the first entry; openPasswordDisplay passes it on as the
     * PASSWORD extra.
     */
    String pin;
    private String confirmPin;
    private String fromActivity;
    private ProgressBar progressBar;
    String userId;
    /**
     * Static, so the keys and decodedPassword outlive this instance, and onCreate derives them
     * only while decodedPassword is still null: once per process, or again next time if a
     * derivation throws before the assignment.
     */
    private static CryptoUtil.CryptoKey passwordKey;
    private static CryptoUtil.CryptoKey encryptionKey;
    private String decryptedValue;
    static String decodedPassword;

    private void showToast(String main,String sub){
        Toast.makeText(this, main + "\n" + sub, Toast.LENGTH_LONG).show();

    }

    /**
     * Built when the instance is constructed and shared by both buttons of the password
     * confirmation dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new CreatePasswordDialogListener(this);

    /**
     * Encodes the string's bytes in the platform default charset; Base64.DEFAULT wraps long output
     * and ends it with a newline, which decodeBase64 accepts.
     */
    public static String encodeBase64(String string) {
        String encodedString = Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
        return encodedString;
    }

    public static String decodeBase64(String bytes) {
        return new String(Base64.decode(bytes, Base64.DEFAULT));
    }


    /**
     * Parses input into a CipherText and decrypts it with key; any parse or crypto failure
     * propagates to the catch blocks in onCreate.
     */
    private String decryptString(String input, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cText = new CryptoUtil.CipherText(input);
        String plainData = CryptoUtil.decrypt(cText, key);
        return plainData;
    }

    /**
     * Returns the string form of the cipher text and, as a side effect, stores the raw cipher
     * bytes read as UTF-8 in decryptedValue.
     */
    private String encryptToString(String plain, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // encrypt
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(plain, key);
        String inputIV = cipherText.toString();
        byte[] inputA = cipherText.getBytes();

        decryptedValue = new String(inputA, "UTF-8");

        return inputIV;

    }
    private String xorStrings(String a, String b) {
        // Each input is read as a base-36 number, so digits and letters of either case are
        // accepted; any other character throws NumberFormatException, an IllegalArgumentException
        // that onCreate catches. For example "z" (35) xor "1" (1) gives 34.
        BigInteger numA = new BigInteger(a, 36);
        BigInteger numB = new BigInteger(b, 36);

        BigInteger result = numA.xor(numB);
        byte[] resultByte = h.a.a.a.a.a_2.a(result);
        StringBuilder string = new StringBuilder();
        // Each byte is cast straight to a char, so a byte from 0 to 127 becomes that character and
        // a negative byte sign-extends into the range U+FF80 to U+FFFF.
        for (byte c : resultByte) string.append((char) (c));

        return string.toString();
    }

    /**
     * Non-cancelable, so the only way out is the single button, handled by
     * CreatePasswordDialogListener3.
     */
    private void showSecurityAlert(String message){
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue), new CreatePasswordDialogListener3(this))
                .create()
                .show();

    }

    private void  showPasswordConfirmDialog (String message){
        AlertDialog.Builder titleAlert = new AlertDialog.Builder(this);
        titleAlert.setMessage(message)
                .setTitle(getString(R.string.passwordConfirm))
                .setIcon(getResources().getDrawable(R.drawable.password))
                .setPositiveButton(getString(R.string.confirm), dialogClickListener)
                .setNegativeButton(getString(R.string.noIThinkAgain), dialogClickListener)
                .setCancelable(false);
        // Styling happens after show() because the title, message and buttons are looked up in the
        // shown window; getButton returns null before the dialog is created.
        AlertDialog dialog = titleAlert.show();
        dialog.getWindow().getDecorView().getBackground().setColorFilter(new
                LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
        // The dialog title view has no public id constant, so its id is looked up by name in the
        // android package.
        int titleText= getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextColor  = dialog.findViewById(titleText);
        titleTextColor.setTextColor(Color.BLACK);
        titleTextColor.setTypeface(Typeface.DEFAULT_BOLD);
        TextView dialogText =dialog.findViewById(android.R.id.message);
        dialogText.setTextColor(Color.BLACK);
        Button posButton  =dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negButton =dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        posButton.setTextColor(Color.parseColor("#2E8B57"));
        negButton.setTextColor(Color.parseColor("#ED2939"));
        posButton.setTypeface(Typeface.DEFAULT_BOLD);
        negButton.setTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * Shows a non-cancelable dialog titled with message whose single continue button is handled by
     * CreatePasswordDialogListener2.
     */
    final void showContinueDialog(String message){
        AlertDialog dialog;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        dialog = alertDialogBuilder.create();
        dialog.setTitle(message);
        dialog.setIcon(getResources().getDrawable(R.drawable.fingerprint_icon));
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.continueText), new CreatePasswordDialogListener2(this));
        dialog.show();
    }

    final void sendCreatePasswordRequest(){
        // Progress is shown before the request is queued and this method never hides it again;
        // hideProgress is there for code holding this activity.
        showProgress();

        // POSTs to the createPassword.php path under the serverIP resource, with response and
        // error listeners that each hold this activity.
        CreatePasswordRequest createPasswordRequest = new CreatePasswordRequest( CreatePasswordActivity.this, Request.Method.POST, this.getString(R.string.serverIP) + "/createPassword.php", new CreatePasswordResponseListener(this),
                new  CreatePasswordErrorListener(this));

        RequestManager.getInstance(CreatePasswordActivity. this).addRequestSafely(createPasswordRequest);
    }



    /**
     * Length is checked before equality: 12345 and 12345 take the length branch, while 123456 and
     * 123457 take the mismatch branch. Both failure paths clear the two fields, show a toast,
     * raise the keyboard for the first field and vibrate for one second.
     */
    final void checkPinEntries(){
        TextView pinView = (TextView)findViewById(R.id.pinView);
        pin = pinView.getText().toString();

        TextView pinView2 = (TextView)findViewById(R.id.pinView2);
        confirmPin = pinView2.getText().toString();
        if(pin.length()==6 && confirmPin.length()==6) {

            if(pin.equals(confirmPin)){

                // Only two matching six-character entries reach the confirmation dialog, which
                // shows the chosen password in its message.
                showPasswordConfirmDialog(getString(R.string.yourPasswordIs) + " " + pin + getString(R.string.comma) + getString(R.string.pleaseRememberPassword));

            }else{
                pinView.setText("");
                pinView2.setText("");
                showToast(getString(R.string.pinsMismatched),getString(R.string.tryAgain));
                InputMethodManager imeManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imeManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // getSystemService can return null, in which case vibration is skipped.
                if (v != null) {
                    v.vibrate(1000);
                }

            }
        }else{
            pinView.setText("");
            pinView2.setText("");
            showToast(getString(R.string.passwordLength),getString(R.string.tryAgain));
            InputMethodManager imeManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imeManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(1000);
            }

        }
    }

    /**
     * Looks the progress bar up again on each call rather than relying on the field having been
     * set.
     */
    final void hideProgress(){
        progressBar = (ProgressBar)findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);

    }

    private void showProgress(){
        progressBar = (ProgressBar)findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Hands the user id, source screen and chosen pin to the password display screen and finishes
     * this one, so going back does not return here.
     */
    final void openPasswordDisplay(){
        Intent intent = new Intent(this,  PasswordDisplayActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PASSWORD", pin);
        startActivity(intent);
        finish();
    }
    final void openSignIn(){
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * The default back handling runs first, then sign-in is opened explicitly with both flags set
     * to true and this screen finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openSignIn();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        // Key setup is skipped when decodedPassword already holds a value from an earlier
        // instance.
        if (decodedPassword==null)
            try {
                // encryptionKey comes from decrypting one resource with a key built from another,
                // so a wrong or altered resource throws here.
                encryptionKey = CryptoUtil.createKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.createKey(getString(R.string.keyofKeyString))));

                passwordKey = CryptoUtil.createKey(getString(R.string.passwordKeyString));
                // N is the xor of two resource strings read as base-36 numbers, turned back into
                // text by xorStrings.
                String N =xorStrings(getString(R.string.passwordPartA),getString(R.string.passwordPartB));
                // The base64 encode and decode pair returns the same text for ASCII input, so the
                // same passwordKey decrypts what encryptToString produced.
                decodedPassword = decryptString(decodeBase64(encodeBase64(encryptToString(N, passwordKey))), passwordKey);
            }catch(InvalidKeyException iKE){
                // Every failure shows the same non-cancelable alert and returns before extras are
                // read or any view is wired, leaving the save button without a listener.
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException uEE) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }  catch (GeneralSecurityException gSE) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException iAE) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException nPE) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        // A fresh start reads extras from the launching intent, null when there are none; a
        // recreated instance reads them from the saved state bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                userId= null;
                fromActivity=null;            } else {
                userId= extras.getString("USER_ID");
                fromActivity=extras.getString("FROM_ACTIVITY");

            }
        } else {
            userId= (String) savedInstanceState.getSerializable("USER_ID");
            fromActivity=(String) savedInstanceState.getSerializable("FROM_ACTIVITY");
        }




        TextView pinView = (TextView)findViewById(R.id.pinView);

        TextView createPasswordView  = (TextView)findViewById(R.id.createPasswordView);
        createPasswordView.setText(getString(R.string.createPassword));
        createPasswordView.setTextColor(Color.BLACK);
        createPasswordView.setTextSize(30);

        TextView enterPasswordView = (TextView)findViewById(R.id.enterPasswordView);
        enterPasswordView.setText(getString(R.string.enterPassword));
        enterPasswordView.setTextColor(Color.BLACK);
        enterPasswordView.setTextSize(15);

        TextView reenterPasswordView = (TextView)findViewById(R.id.reenterPasswordView);
        reenterPasswordView.setText(getString(R.string.reenterPassword));
        reenterPasswordView.setTextColor(Color.BLACK);
        reenterPasswordView.setTextSize(15);

        Button saveButton = (Button)findViewById(R.id.saveButton);
        // The save button's listener receives this activity; the click handling itself lives in
        // CreatePasswordClickListener.
        saveButton.setOnClickListener(new CreatePasswordClickListener(this));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so onResume reads its extras instead of the original intent's.
        setIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        // The values read here replace those set in onCreate; a missing extra reads as null.
        userId= intent.getStringExtra("USER_ID");
        fromActivity=intent.getStringExtra("FROM_ACTIVITY");

    }

}
