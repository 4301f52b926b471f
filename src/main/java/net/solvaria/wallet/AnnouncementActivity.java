package net.solvaria.wallet;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class AnnouncementActivity extends AppCompatActivity {

    TextView announcementView;
    ImageView imageView;
    String requiredVersionCode;
    private boolean isServerDown = false;

    private CryptoUtil.CryptoKey encryptionKey;
    private CryptoUtil.CryptoKey passwordKey;
    private String decryptedValue;
    static String decryptedPassword;

    public static String encodeBase64(String text) {
        return android.util.Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    public static String decodeBase64(String encoded) {
        return new String(android.util.Base64.decode(encoded, Base64.DEFAULT));
    }

    private String xorNumbers(String a, String b) {
        BigInteger number1 = new BigInteger(a, 36);
        BigInteger number2 = new BigInteger(b, 36);
        number1 = number1.xor(number2);
        StringBuilder stringBuilder = new StringBuilder();
        for (byte bits : h.a.a.a.a.a_2.a(number1)) {
            stringBuilder.append((char) bits);
        }
        return stringBuilder.toString();
    }

    private String decryptWithKey(String encryptedValue, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(encryptedValue), key);
    }

    private String encryptWithKey(String value, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(value, key);
        String encryptedString = cipherText.toString();
        byte[] bytes = cipherText.getCipherBytes();
        decryptedValue = new String(bytes, "UTF-8");
        return encryptedString;
    }

    void showToast(String message, String url) {
        Toast.makeText(AnnouncementActivity.this, message + "\n" + url, Toast.LENGTH_SHORT).show();
    }

    private void showUpdateDialog(Context context) {
        Button button;
        Dialog dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.rate) + context.getString(R.string.app_name));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.yourApplicationOutdated));
        textView.setWidth(240);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);
        button = new Button(context);
        button.setText(context.getString(R.string.update));
        button.setOnClickListener(new AnnouncementMarketClickListener(this, context, dialog));
        linearLayout.addView(button);
        dialog.setContentView(linearLayout);
        dialog.show();
    }

    private void showSecurityAlert(String reason) {
        String securityAlertTitle = getString(R.string.securityAlertTitle);
        AlertDialog.Builder builder = new AlertDialog.Builder(AnnouncementActivity.this).setTitle(securityAlertTitle).setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert)).setMessage(reason).setCancelable(false).setPositiveButton("OK", new AnnouncementDialogClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    final void checkAppVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = info.versionCode;
            int latestVersionCode = Integer.parseInt(requiredVersionCode);

            if (currentVersionCode < latestVersionCode) {
                showUpdateDialog(AnnouncementActivity.this);
            } else {
                requestAnnouncement();
            }
        } catch (PackageManager.NameNotFoundException e) { }
    }

    final void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    private void requestAnnouncement() {
        String getAnnouncementIP = getString(R.string.serverIP) + "/getAnnouncement.php";
        AnnouncementAuthRequest announcementAuthRequest = new AnnouncementAuthRequest(AnnouncementActivity.this, Request.Method.POST, getAnnouncementIP, new AnnouncementResponseListener(AnnouncementActivity.this), new AnnouncementErrorListener(AnnouncementActivity.this));
        RequestManager.getInstance(AnnouncementActivity.this).addRequestSafely(announcementAuthRequest);
    }

    private void requestVersionNumber() {
        String getVersionNumberIP = getString(R.string.serverIP) + "/getVersionNumber.php";
        AnnouncementAuthRequest2 announcementAuthRequest2 = new AnnouncementAuthRequest2(AnnouncementActivity.this, Request.Method.POST, getVersionNumberIP, new AnnouncementResponseCallback(AnnouncementActivity.this), new AnnouncementErrorListener2(AnnouncementActivity.this));
        RequestManager.getInstance(AnnouncementActivity.this).addRequestSafely(announcementAuthRequest2);
    }

    final void openMain() {
        Intent intent = new Intent(AnnouncementActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    final void openSignIn() {
        Intent intent = new Intent(AnnouncementActivity.this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitApp();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_SERVER_DOWN", isServerDown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (decryptedPassword == null) {
            try {
                encryptionKey = CryptoUtil.keysFromString(decryptWithKey(getString(R.string.encryptedKeyString), CryptoUtil.keysFromString(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.keysFromString(getString(R.string.passwordKeyString));
                String encryptedValue = encryptWithKey(xorNumbers(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey);
                String decodedValue = encodeBase64(encryptedValue);
                decodedValue = decodeBase64(decodedValue);
                decryptedPassword = decryptWithKey(decodedValue, passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                isServerDown = false;
            } else {
                isServerDown = extras.getBoolean("IS_SERVER_DOWN");
            }
        } else {
            isServerDown = savedInstanceState.getBoolean("IS_SERVER_DOWN");
        }

        if (isServerDown) {
            setContentView(R.layout.activity_announcement);
            announcementView = (TextView) findViewById(R.id.announcementView);
            announcementView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            announcementView.setTextColor(Color.WHITE);
            announcementView.setText(getString(R.string.serverDown));
        }
        else {
            requestVersionNumber();
        }
    }
}
