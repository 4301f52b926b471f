/*
 * Start-up gate before the announcement screen. onCreate first derives the static decodedKey once
 * per process from string resources and stops with a discontinue alert if that fails. Otherwise it
 * posts a check to checkServerIP.php. The dialog and navigation methods are package-visible so the
 * request handlers, which receive this activity, can lead either to AnnouncementActivity, to
 * offline mode, to an update prompt or to the end of the process.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

/**
 * Checks that the wallet server is up before the announcement screen. Reached from
 * SecurityActivity; has no layout of its own, only dialogs.
 */
public class ServerIPActivity extends AppCompatActivity {

    /**
     * The key is static, so it survives this activity. Once set, later onCreate calls skip the
     * derivation.
     */
    static String decodedKey;

    private String xorBase36(String a, String b) {
        // Both strings are read as base-36 numbers and XORed. A character outside 0-9 and a-z
        // makes the BigInteger constructor throw NumberFormatException, which the
        // IllegalArgumentException catch in onCreate covers.
        BigInteger xor = new BigInteger(a, 36).xor(new BigInteger(b, 36));
        StringBuilder sb = new StringBuilder();
        for (byte bits : h.a.a.a.a.a_2.a(xor)) {
            // Each returned byte is appended as one char.
            sb.append((char) bits);
        }
        return sb.toString();
    }

    private String decryptWithKey(String encrypted, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(encrypted), key);
    }

    /**
     * Static accessor, so code that holds only the activity reference can open the dialog.
     */
    static void showOfflineDialog(ServerIPActivity activity, String title, String message) {
        activity.showOfflineDialog(title, message);
    }

    final void showOfflineDialog(String title, String message) {
        // No dialog is shown once the activity is finishing; the same check guards the update and
        // security dialogs.
        if (isFinishing()) return;
        ServerIPDialogListener listener = new ServerIPDialogListener(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(getResources().getDrawable(R.drawable.no_cloud));
        builder.setMessage(message);
        // The dialog cannot be cancelled, so the user must press one of the two buttons, which
        // share one listener.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.discontinue), listener);
        builder.setPositiveButton(getString(R.string.offlineMode), listener);
        builder.create().show();
    }

    final void showUpdateDialog() {
        if (isFinishing()) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.update));
        builder.setMessage(getString(R.string.yourApplicationOutdated));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.update), new ServerIPDialogListener3(this));
        builder.create().show();
    }

    final void showSecurityAlertOk(String message) {
        if (isFinishing()) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new ServerIPDialogListener2(this));
        builder.create().show();
    }

    private void showDiscontinueAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new ServerIPDialogListener3(this));
        builder.create().show();
    }

    final void killApp() {
        // Ends the whole process, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    final void openOffline() {
        startActivity(new Intent(this, OfflineActivity.class));
        // finish removes this gate from the back stack.
        finish();
    }

    /**
     * "primary" keeps the pinned queue on the first certificate (raw/server); any other name
     * switches it to the second one (raw/local).
     */
    final void openAnnouncement(String server) {
        // equals is called on the literal, so a null server gives false instead of throwing. For
        // example, "primary" sets true and "backup" sets false.
        RequestManager.ready = "primary".equals(server);
        Intent intent = new Intent(this, AnnouncementActivity.class);
        // Tells the announcement screen that the server answered.
        intent.putExtra("IS_SERVER_DOWN", false);
        startActivity(intent);
        finish();
    }

    private void checkServer() {
        // Both handlers receive this activity.
        ServerIPRequest request = new ServerIPRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/checkServerIP.php",
                new ServerIpResponseHandler(this), new ServerErrorHandler(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    @Override
    public void onBackPressed() {
        // Back ends the process instead of leaving the gate.
        killApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is derived only while it is missing. On failure decodedKey stays null and the
        // return skips checkServer, so only the alert remains.
        if (decodedKey == null) {
            try {
                CryptoUtil.CryptoKey passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                String encrypted = CryptoUtil.encrypt(xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey).toString();
                decodedKey = decryptWithKey(new String(Base64.decode(Base64.encodeToString(encrypted.getBytes(), Base64.DEFAULT), Base64.DEFAULT)), passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // Any failure here lands on this alert, including a bad resource, a parse error in
                // xorBase36 or a cipher error.
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }
        }
        checkServer();
    }
}
