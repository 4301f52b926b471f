/*
 * Runs a fingerprint unlock screen. On creation it checks permission, sensor and enrolled prints,
 * and shows a blocking alert if any check fails. If all pass, it creates an AES key in the Android
 * Keystore that needs user authentication, and sets up an encrypting cipher with that key. It then
 * wraps the cipher in a CryptoObject and hands it to FingerprintAuthCallback to listen. The
 * keyStore, cipher and callback fields carry state between these steps, so key creation must come
 * before cipher setup.
 */
package net.solvaria.wallet;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintActivity extends AppCompatActivity {

    private FingerprintManager fingerprintManager;
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintAuthCallback fingerprintAuthCallback;

    /**
     * Base64-decodes with default flags and builds a String in the platform charset; key
     * generation and key lookup both use it, so they resolve the same alias.
     */
    public static String decode(String encodedKeyName) {
        return new String(Base64.decode(encodedKeyName, Base64.DEFAULT));
    }

    /**
     * Non-cancelable, so the dialog closes only through its OK button, whose click goes to
     * FingerprintDialogListener with this activity.
     */
    private void showAlert(String alertMessage) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", new FingerprintDialogListener(this))
                .create();
        dialog.show();
    }

    /**
     * The checks run in order and the first failure picks the message, so a missing permission is
     * reported even on a device without a sensor; returns true only when all three pass.
     */
    private boolean checkFingerprintAvailable() {
        // Check hardware, permissions and fingerprint status
        String notAvailableAlertMessage = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            notAvailableAlertMessage = getString(R.string.enableFingerprintPermission);
        } else if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            // Device does not have the fingerprint sensor
            notAvailableAlertMessage = getString(R.string.supportFingerprintAuthentication);
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            // No fingerprint has been set up on this device
            notAvailableAlertMessage =getString(R.string.noFingerprintConfigured);
        }
        else {
            return true;
        }

        showAlert(notAvailableAlertMessage);
        return false;
    }

    /**
     * Wraps each checked keystore and generator exception in one type, so callers handle a single
     * failure.
     */
    private class FingerprintSetupException extends Exception {
        public FingerprintSetupException(Exception e) {
            super(e);
        }
    }

    /**
     * Loading with null is how the Android Keystore is opened, since it reads no stream; the
     * generated key allows only CBC with PKCS7 padding, which the transformation in initCipher
     * must match.
     */
    private void initKeyStore() throws FingerprintSetupException {
        try {
            keyStore = KeyStore.getInstance(getString(R.string.AndroidKeyStore));
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    getString(R.string.AndroidKeyStore));
            keyStore.load(null);

            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    decode(getString(R.string.ENCODED_KEY_NAME)),
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();
        } catch (KeyStoreException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc) {
            exc.printStackTrace();
            throw new FingerprintSetupException(exc);
        }
    }


    /**
     * Listening starts only when initCipher returns true; the callback is kept in a field so
     * onDestroy can stop it.
     */
    private void startAuthentication() {
        if (initCipher()) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            fingerprintAuthCallback = new FingerprintAuthCallback(this);
            fingerprintAuthCallback.startAuthentication(fingerprintManager, cryptoObject);
        }
    }

    /**
     * Depends on keyStore already set by initKeyStore. Returns false only when the key is
     * permanently invalidated; any other failure becomes a RuntimeException.
     */
    public boolean initCipher() {
        try {
            // Builds the transformation "AES/CBC/PKCS7Padding", matching the mode and padding the
            // key was generated with.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(decode(getString(R.string.ENCODED_KEY_NAME)),
                    null);
            // No IV is passed, so the provider creates one for encryption.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException
                | CertificateException
                | UnrecoverableKeyException
                | IOException
                | NoSuchAlgorithmException
                | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        // Keeps the display awake while the screen waits for a finger.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // May be null on devices without the service; checkFingerprintAvailable treats null as no
        // sensor.
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (checkFingerprintAvailable()) {
            try {
                initKeyStore();
            } catch (FingerprintSetupException ignored) {}
            startAuthentication();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left without a touch stops listening, so a later touch pays nothing.
        if (fingerprintAuthCallback != null) {
            // Cancels the pending fingerprint request started in startAuthentication.
            fingerprintAuthCallback.stopAuthentication();
        }
        super.onDestroy();
    }
}
