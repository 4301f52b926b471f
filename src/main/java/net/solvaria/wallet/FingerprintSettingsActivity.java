package net.solvaria.wallet;

import com.android.volley.Request;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FingerprintSettingsActivity extends AppCompatActivity {

    // Define components
    Switch fingerprintSwitch;

    private SharedPreferences preferences;
    private FingerprintManager fingerprintManager;
    private ProgressBar progressBar;
    // Define other fields
    String switchPrefKey = "useFingerprintSwitch";
    String userId;
    String pin;
    String fingerprintValue;
    static String decryptedPassword;

    private static CryptoUtil.CryptoKey encryptionKey;
    private static CryptoUtil.CryptoKey passwordKey;
    private String decryptedText;

    private void requestFingerprintUpdateCheck() {
        showProgress();
        FingerprintSettingsRequest2 request = new FingerprintSettingsRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/verifyPassword.php", new FingerprintPasswordCallback(this),
                new FingerprintSettingsErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    public static String decode(String encodedKeyName) {
        return new String(Base64.decode(encodedKeyName, Base64.DEFAULT));
    }

    private String decodeXor(String a, String b) {
        BigInteger aInt = new BigInteger(a, 36);
        BigInteger bInt = new BigInteger(b, 36);
        BigInteger abInt = aInt.xor(bInt);
        StringBuilder sb = new StringBuilder();
        byte[] bytes = h.a.a.a.a.a_2.a(abInt);
        for(byte c : bytes) {
            sb.append((char)c);
        }
        return sb.toString();
    }

    private String decryptWithKey(String encryptedKey, CryptoUtil.CryptoKey secretKey) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText ciphertext = new CryptoUtil.CipherText(encryptedKey);
        String decryptedKey = CryptoUtil.decryptString(ciphertext, secretKey);
        return decryptedKey;
    }

    final void setFingerprintEnabled(Boolean isChecked) {

        if (!checkFingerprintSupport()) {
            String notAvailableAlertMessage = getString(R.string.noFingerprint);
            showNoFingerprintDialog(notAvailableAlertMessage);
        }
        else {
            fingerprintValue = (isChecked)? "true" : "false";
            updateFingerprint();
        }
    }

    final void savePreference(Boolean isChecked, String prefKey) {
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(prefKey, isChecked);
        editor.apply();
    }

    final void showSecurityWarning(String message, Boolean isChecked) {
        final Boolean yes = isChecked;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.iUnderstand),
                new FingerprintSettingsEnableListener(this, yes)
        );

        builder.create().show();
    }

    public static String encode(String originalKey) {
        return android.util.Base64.encodeToString(originalKey.getBytes(), android.util.Base64.DEFAULT);
    }

    private String encryptPassword(String encryptedKey, CryptoUtil.CryptoKey secretKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
            CryptoUtil.CipherText ciphertext = CryptoUtil.encrypt(encryptedKey, secretKey);
            String encodedKey = ciphertext.toString();
            byte[] ivBytes = ciphertext.getIv();
            decryptedText = new String(ivBytes, "UTF-8");
            return encodedKey;
    }

    final void showToast(String title, String detail) {
        String combined = title + "\n" + detail;
        Toast toast = Toast.makeText(this, combined, Toast.LENGTH_LONG);
        toast.show();
    }

    private void showNoFingerprintDialog(String alertMessage) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.noFingerprint));
        builder.setIcon(getResources().getDrawable(R.drawable.fingerprint_icon));
        builder.setMessage(alertMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.iUnderstand),
                new FingerprintDismissListener(this)
        );
        builder.create().show();
    }

    private void showDiscontinueDialog(String title) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue),
                new FingerprintSettingsDialogListener2(this)
        );
        builder.create().show();
    }

    final void showOldPasswordDialog(String title) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.enterOldPassword));
        builder.setIcon(getResources().getDrawable(R.drawable.password));
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.continueText),
                new FingerprintSettingsDialogListener(this)
        );

        builder.create().show();
    }

    private boolean checkFingerprintSupport() {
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
            notAvailableAlertMessage = getString(R.string.noFingerprintConfigured);
        }
        else {
            return true;
        }

        showNoFingerprintDialog(notAvailableAlertMessage);
        Boolean isChecked = false;
        savePreference(isChecked, switchPrefKey);

        return false;
    }

    final void verifyPasswordClick() {
        // Verify credentials
        TextView text = (TextView) findViewById(R.id.pinView);
        pin = text.getText().toString();

        requestFingerprintUpdateCheck();
    }

    final void setSwitchListener() {
            fingerprintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener(this));
    }

    private void loadInitialFingerprint() {
        FingerprintSettingsRequest request = new FingerprintSettingsRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getInitialFingerprint.php", new FingerprintSettingsResponseListener2(this),
                new FingerprintSettingsErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void showCheckedResult() {
        ImageView resultView = (ImageView) findViewById(R.id.resultView);
        resultView.setImageDrawable(getResources().getDrawable(R.drawable.security_checked));
    }

    final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void showShieldResult() {
        ImageView resultView = (ImageView)findViewById(R.id.resultView);
        resultView.setImageDrawable(getResources().getDrawable(R.drawable.keyhole_shield));
    }

    final void goToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    final void goToVerifyPassword() {
        Intent intent = new Intent(this, VerifyPasswordActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("FROM_ACTIVITY", "fingerprint");
        startActivity(intent);
        finish();
    }

    private void updateFingerprint() {
        showProgress();
        FingerprintSettingsRequest3 request = new FingerprintSettingsRequest3(this, Request.Method.POST,
                getString(R.string.serverIP) + "/updateFingerprint.php", new FingerprintSettingsResponseListener(this),
                new FingerprintUpdateErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        goToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_settings);

        if(decryptedPassword == null) {
            try {
                String encryptedEncryptionKeyString = decryptWithKey(getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(getString(R.string.keyofKeyString)));
                encryptionKey = CryptoUtil.keyFromString(encryptedEncryptionKeyString);
                passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                decryptedPassword = decryptWithKey(decode(encode(encryptPassword(decodeXor(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
            } catch (InvalidKeyException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (GeneralSecurityException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showDiscontinueDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // Read parameters
        Bundle extras = (savedInstanceState == null) ? getIntent().getExtras() : null;
        userId = (savedInstanceState == null) ? ((extras == null)? null : extras.getString("USER_ID"))
                : (String) savedInstanceState.getSerializable("USER_ID");

        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

        fingerprintSwitch = (Switch) findViewById(R.id.useFingerprintSwitch);
        fingerprintSwitch.setText(getString(R.string.useFingerprint));

        TextView passwordView = (TextView) findViewById(R.id.pleaseEnterPasswordView);
        passwordView.setText(getString(R.string.pleaseEnterPassword));
        passwordView.setTextColor(Color.BLACK);

        // Larger text for Chinese locales
        Locale locale = Locale.getDefault();
        String languageString = locale.toString();
        float size = (languageString.contains("zh_HK") || languageString.contains("zh_TW")
                || languageString.contains("zh_CN")) ? 30 : 20;
        passwordView.setTextSize(size);

        Button verifyButton = (Button) findViewById(R.id.verifyButton);

        fingerprintSwitch.setClickable(false);
        if (!checkFingerprintSupport()) {
            fingerprintSwitch.setClickable(false);
            verifyButton.setEnabled(false);
        }
        else {
            verifyButton.setEnabled(true);
        }

        loadInitialFingerprint();

        verifyButton.setOnClickListener(new FingerprintSettingsClickListener(this));

        Button resetButton = (Button) findViewById(R.id.resetButton);
        resetButton.setOnClickListener(new FingerprintResetPasswordClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle extras = getIntent().getExtras();
        userId = extras.getString("USER_ID");
    }

}
