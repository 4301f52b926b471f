/*
 * Runs after sign-in: it prepares a stored credential, syncs the fingerprint setting with the
 * server when needed, then hands over to HomeActivity. onCreate first builds the static password
 * from string resources through CryptoUtil, once per process. It then restores the user id, email,
 * username and isFromVerifyPassword from extras or saved state, and sends the user to
 * SignInActivity if any id is missing. Finally it compares real fingerprint availability with the
 * saved switch: a mismatch posts updateFingerprint.php through InitializeFingerprintRequest, whose
 * listeners take over, and a match goes straight home.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class InitializeFingerprintActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Fetched in onCreate; a null manager is treated by isFingerprintAvailable as no fingerprint
     * support.
     */
    private FingerprintManager fingerprintManager;
    static String userId;
    private static String email;
    private static String username;
    private static CryptoUtil.CryptoKey encryptedKey;
    private static CryptoUtil.CryptoKey passwordKey;
    /**
     * Static, so it survives re-creation of the activity; onCreate builds it only while it is
     * still null.
     */
    static String password;
    private String decryptedText;
    private SharedPreferences preferences;
    String fingerprintSwitchKey = "useFingerprintSwitch";
    /**
     * Static like the ids, so the last value read is kept across instances.
     */
    private static Boolean isFromVerifyPassword = false;
    /**
     * Starts true and is set to the result of every isFingerprintAvailable call.
     */
    static Boolean fingerprintEnabled = true;

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // onResume runs after onCreate, so these replace the ids with the current intent's extras,
        // or null when absent; the flag defaults to false.
        userId = intent.getStringExtra("USER_ID");
        email = intent.getStringExtra("EMAIL");
        username = intent.getStringExtra("USERNAME");
        isFromVerifyPassword = intent.getBooleanExtra("isFromVerifyPassword", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as Serializable to match the getSerializable reads in onCreate.
        outState.putSerializable("USER_ID", userId);
        outState.putSerializable("EMAIL", email);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("isFromVerifyPassword", isFromVerifyPassword);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the next onResume read the new extras.
        setIntent(intent);
    }

    /**
     * Reads a boolean from the MyPrefs file, the same file that savePreference writes; def is
     * returned when the key is absent.
     */
    private Boolean loadPreference(String key, Boolean def) {
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }


    /**
     * Parses both strings as base-36 integers, XORs them and builds text with one char per byte of
     * the array that h.a.a.a.a.a_2.a returns. For example, "1" and "3" give 1 XOR 3 = 2. A
     * character outside 0-9 and a-z makes BigInteger throw NumberFormatException, which onCreate
     * catches as an IllegalArgumentException.
     */
    private String xorBase36Strings(String base36String1, String base36String2) {

        BigInteger bigInteger1 = new BigInteger(base36String1, 36);
        BigInteger bigInteger2 = new BigInteger(base36String2, 36);

        BigInteger result = bigInteger1.xor(bigInteger2);

        StringBuilder res = new StringBuilder();
        byte[] resultAsBytes = h.a.a.a.a.a_2.a(result);

        for (byte b : resultAsBytes) {
            res.append((char)b);
        }

        return res.toString();
    }

    /**
     * Wraps the stored string in a CryptoUtil.CipherText and decrypts it with the given key; any
     * failure comes out as one of the declared exceptions, which onCreate turns into a security
     * alert.
     */
    private String decryptWithKey(String encryptedString, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, GeneralSecurityException {

        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(encryptedString);
        String clearText = CryptoUtil.decrypt(cipherText, key);
        return clearText;
    }

    /**
     * Returns the string form of the cipher text; as a side effect it also stores the cipher
     * bytes, decoded as UTF-8, in decryptedText.
     */
    private String encryptWithKey(String clearText, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(clearText, key);
        String returnedString = cipherText.toString();
        byte[] data1 = cipherText.getBytes();
        decryptedText = new String(data1, "UTF-8");
        return returnedString;
    }



    /**
     * apply writes to disk in the background, but a loadPreference right after already sees the
     * new value in memory.
     */
    final void savePreference(Boolean value, String key) {
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Uses the platform default charset and Base64.DEFAULT, which inserts line breaks;
     * decodeBase64 accepts that form, so encoding and then decoding gives back the original text.
     */
    public static String encodeBase64(String stringToEncode) {
        byte[] data = stringToEncode.getBytes();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String decodeBase64(String base64EncodedString) {
        return new String(Base64.decode(base64EncodedString, Base64.DEFAULT));
    }

    /**
     * Title and message share one short toast, separated by a newline.
     */
    final void showToast(String title, String message) {
        Toast.makeText(this, title + "\n" + message, Toast.LENGTH_SHORT).show();
    }

    private void showSecurityAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder1 =  new androidx.appcompat.app.AlertDialog.Builder(this);
        builder1.setTitle(getString(R.string.securityAlertTitle));
        builder1.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder1.setMessage(message);
        // The alert cannot be cancelled, so only the discontinue button, handled by
        // InitializeFingerprintDismissListener, closes it.
        builder1.setCancelable(false);
        builder1.setPositiveButton(getString(R.string.discontinue), new InitializeFingerprintDismissListener(this));


        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    private boolean isFingerprintAvailable() {
        // Checks run in order: missing USE_FINGERPRINT permission, missing manager or hardware,
        // then no enrolled fingerprints each give false; every path also stores the result in the
        // static fingerprintEnabled.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            fingerprintEnabled = false;
            return false;
        }
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            fingerprintEnabled = false;
            return false;
        } else {
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintEnabled = false;
                return false;
            } else {
                fingerprintEnabled = true;
                return true;
            }
        }
    }

    private void setSignInPrefsFlag() {
        // Marks sign-in in the default shared preferences, a separate file from MyPrefs.
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("SignInPrefsName",true);
        editor.apply();
    }

    private void requestFingerprintUpdate() {
        // The endpoint path is appended to the server address from the serverIP resource; the
        // response and error listeners decide which screen comes next.
        String url = getString(R.string.serverIP) + "/updateFingerprint.php";
        // 1 is the POST request method
        InitializeFingerprintRequest request = new InitializeFingerprintRequest(this, Request.Method.POST, url, new InitializeFingerprintResponseListener(this), new InitializeFingerprintErrorListener(this));
        // The request is queued through addRequestSafely on the RequestManager singleton.
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void goToHome() {
        // Passes all four values on, then finishes so that back does not return here.
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.putExtra("USER_ID", userId);
        homeIntent.putExtra("EMAIL", email);
        homeIntent.putExtra("USERNAME", username);
        homeIntent.putExtra("isFromVerifyPassword", isFromVerifyPassword);
        startActivity(homeIntent);
        finish();
    }

    final void goToSignIn() {
        // Starts sign-in with no extras and finishes this screen.
        Intent signInIntent = new Intent(this, SignInActivity.class);
        startActivity(signInIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only while the static password is null, so the key material is built once per
        // process; on any listed failure the alert is shown and onCreate stops before any
        // navigation.
        if (password == null) {
            try {
                // The stored key string is first decrypted with a key made from keyofKeyString,
                // and the resulting text becomes encryptedKey.
                encryptedKey = CryptoUtil.createKey(decryptWithKey(getString(R.string.encryptedKeyString), CryptoUtil.createKey(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.createKey(getString(R.string.passwordKeyString));
                // Read from the inside out: XOR the two parts, encrypt with passwordKey,
                // Base64-encode and decode (which gives back the same text), then decrypt with the
                // same key, so password ends up equal to the XOR result.
                password = decryptWithKey(decodeBase64(encodeBase64(encryptWithKey(xorBase36Strings(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }

        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                userId = null;
                email = null;
                username = null;
                isFromVerifyPassword = false;
            } else {
                userId= extras.getString("USER_ID");
                email= extras.getString("EMAIL");
                username= extras.getString("USERNAME");
                isFromVerifyPassword = extras.getBoolean("isFromVerifyPassword");
            }
        } else {
            userId= (String) savedInstanceState.getSerializable("USER_ID");
            email= (String) savedInstanceState.getSerializable("EMAIL");
            username= (String) savedInstanceState.getSerializable("USERNAME");
            isFromVerifyPassword = (Boolean) savedInstanceState.getSerializable("isFromVerifyPassword");
        }

        // All three ids are required; without any one of them the user must sign in again.
        if (userId == null || email == null || username == null) {
            goToSignIn();
            return;
        }
        // The flag is set before the fingerprint check, so every full pass through onCreate writes
        // it.
        setSignInPrefsFlag();
        // Objects.equals compares the two Boolean values. For example, available hardware (true)
        // with the switch saved as false is a mismatch, so the server is updated; equal values go
        // straight to HomeActivity. A missing switch counts as true.
        if (!Objects.equals(isFingerprintAvailable(), loadPreference(fingerprintSwitchKey, true))) {
            requestFingerprintUpdate();
        } else {
            goToHome();
        }
    }
}
