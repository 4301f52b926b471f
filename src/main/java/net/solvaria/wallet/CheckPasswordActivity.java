/*
 * Derives a shared password once per process, then posts to the server's getPassword.php on each
 * creation and offers package-visible exits to three other screens. While the static password is
 * null, onCreate builds keys from string resources: it decrypts the stored encryption key with the
 * key-of-key, builds the password key, and XOR-combines two base-36 resource strings. It then
 * encrypts that result and decrypts it again to set the password. Any failure in that chain shows
 * a non-cancelable alert and stops onCreate before USER_ID is read or the request is sent.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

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

/**
 * This class fetches the password from the server and navigates a user either to
 * i) create a different password, or
 * ii) change fingerprint settings, or
 * iii) the sign-in screen.
 */

public class CheckPasswordActivity extends AppCompatActivity {

    /**
     * Static, so one value serves every instance; once it is non-null, later creations in the same
     * process skip the whole key derivation. It is a separate field from the same-named ones in
     * CheckoutActivity and CheckoutApplication.
     */
    static String password;
    /**
     * Both keys are static and are set only during the derivation, so they keep the values from
     * the first run that reached them.
     */
    private static CryptoUtil.CryptoKey encryptionKey;
    private static CryptoUtil.CryptoKey passwordKey;
    /**
     * Set by encryptAndStore to the raw cipher bytes read as UTF-8; nothing in this class reads
     * it.
     */
    private String decryptedText;

    String userId;

    /**
     * Malformed input makes Base64.decode throw IllegalArgumentException, which the catch in
     * onCreate turns into the invalid-user alert.
     */
    public static String decodeBase64(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    private String xorDecode(String encryptedPassword, String passwordPartB) {
        BigInteger passwordPartAInBigInt = new BigInteger(encryptedPassword, 36);
        BigInteger passwordPartBInBigInt = new BigInteger(passwordPartB, 36);
        BigInteger passwordInBigInt = passwordPartAInBigInt.xor(passwordPartBInBigInt);
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : h.a.a.a.a.a_2.a(passwordInBigInt)) {
            stringBuilder.append((char) b);
        }
        return stringBuilder.toString();
    }

    /**
     * Parses text into a CipherText and decrypts it with key; every failure propagates to the
     * caller's catch.
     */
    private String decryptWithKey(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(text);
        return CryptoUtil.decrypt(cipherText, key);
    }

    /**
     * Takes the string's bytes in the platform default charset; the DEFAULT flag leaves line
     * breaks in the output.
     */
    public static String encodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    /**
     * Returns cipherText.toString(), the form that decryptWithKey parses back through the
     * CipherText(String) constructor; its only other effect is setting decryptedText.
     */
    private String encryptAndStore(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // encrypt and keep the raw cipher bytes as text
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(text, key);
        String cipherTextStr = cipherText.toString();
        byte array[] = cipherText.getBytes();
        decryptedText = new String(array, "UTF-8");
        return cipherTextStr;
    }

    /**
     * The dialog cannot be cancelled, so the discontinue button, whose listener receives this
     * activity, is the only way out of it.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CheckPasswordActivity.this);

        alertDialogBuilder.setTitle(getString(R.string.securityAlertTitle));
        alertDialogBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.discontinue), new CheckPasswordDialogListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Posts to serverIP + "/getPassword.php". The request and both listeners receive this
     * activity, and the request is queued through the RequestManager instance.
     */
    private void fetchPassword() {
        CheckPasswordRequest fetchPasswordRequest = new CheckPasswordRequest(CheckPasswordActivity.this,
                Request.Method.POST, this.getString(R.string.serverIP) + "/getPassword.php", new CheckPasswordResponseListener(this), new CheckPasswordErrorListener(this));

        RequestManager.getInstance(this).addRequestSafely(fetchPasswordRequest);
    }

    /**
     * Passes userId on as USER_ID, which is null when no extra carried it, then finishes so this
     * screen leaves the back stack.
     */
    final void openCreatePassword() {
        Intent next = new Intent(CheckPasswordActivity.this, CreatePasswordActivity.class);
        next.putExtra("USER_ID", userId);
        startActivity(next);
        finish();
    }

    final void openFingerprintSettings() {
        Intent next = new Intent(CheckPasswordActivity.this, FingerprintSettingsActivity.class);
        next.putExtra("USER_ID", userId);
        startActivity(next);
        finish();
    }

    /**
     * Unlike the other two exits, this one sends no USER_ID, only two true flags.
     */
    final void openSignIn() {
        Intent next = new Intent(CheckPasswordActivity.this, SignInActivity.class);
        next.putExtra("IS_FROM_BACK_PRESSED", true);
        next.putExtra("isFromVerifyPassword", true);
        startActivity(next);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_password);

        // A failed derivation leaves password null, so the next creation tries it again.
        if (password == null) {
            try {
                // encrypted key, key of key
                String encryptedKey = getString(R.string.encryptedKeyString);
                String keyOfKey = getString(R.string.keyofKeyString);

                // encryption key
                CryptoUtil.CryptoKey keyOfKeyInKey = CryptoUtil.toKey(keyOfKey);
                // The encryption key is stored encrypted in resources; the key-of-key is what
                // unlocks it.
                encryptionKey = CryptoUtil.toKey(decryptWithKey(encryptedKey, keyOfKeyInKey));

                // password key
                String pkString = getString(R.string.passwordKeyString);
                passwordKey = CryptoUtil.toKey(pkString);

                // password
                String encryptedPassword = xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                String ciphertext = encryptAndStore(encryptedPassword, passwordKey);
                String password64 = encodeBase64(ciphertext);
                String decodedPassword = decodeBase64(password64);
                // The encode and decode pair hands the ciphertext back unchanged, so this decrypts
                // what encryptAndStore just produced with the same passwordKey.
                password = decryptWithKey(decodedPassword, passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // The return leaves userId unset and sends no request, so the screen stays on the
                // alert.
                showErrorDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // A fresh start reads USER_ID from the launching intent; a recreated screen reads it from
        // the saved bundle instead.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            userId = (extras == null) ? null : extras.getString("USER_ID");
        } else {
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        // Runs on every creation that gets past the derivation, recreations included.
        this.fetchPassword();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the first intent, so a
        // newer USER_ID would be ignored.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // Runs after onCreate on each resume, so USER_ID from the current intent replaces whatever
        // onCreate read; missing extras give null.
        userId = (extras == null) ? null : extras.getString("USER_ID");
    }
}
