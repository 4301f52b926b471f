/*
 * Decides whether the app may continue. Without a secure lock screen it shows a warning dialog.
 * Otherwise it checks the signing-certificate hash and the installer, then shows a reject dialog
 * with a code or moves on to ServerIPActivity. The result flags are static, so once both checks
 * pass, later visits in the same process skip them. checkEnabled, read from TrueFlag in onCreate,
 * makes both checks pass automatically when it is false.
 */
package net.solvaria.wallet;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;

public class SecurityActivity extends AppCompatActivity {

    private KeyguardManager keyguardManager;
    /**
     * firstDigit and secondDigit form the reject code shown in the dialog title.
     */
    private static String firstDigit;
    private static String secondDigit;
    /**
     * Static, so once onCreate sets it, it stays true for the rest of the process.
     */
    private static Boolean signatureVerified = false;
    private static Boolean signatureValid = false;
    private static Boolean installerValid = false;
    /**
     * Reassigned from TrueFlag in each onCreate before any check reads it.
     */
    private static Boolean checkEnabled = true;

    // decodeBase64 method is to decodeBase64 the encoded string
    public static String decodeBase64(String base64String)
    { return new String(Base64.decode(base64String, Base64.DEFAULT)); }

    private void showSecurityWarning(String warningMessage) {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.securityCheck));
        mBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        mBuilder.setMessage(warningMessage);
        // Non-cancelable: back and outside taps can't close it, so only the
        // SecurityDismissListener button closes it.
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(getString(R.string.whatIsLockScreen), new SecurityDismissListener(this));
        Dialog mDialog = mBuilder.create();
        mDialog.show();
    }

    public static boolean isInstalledFromPlayStore(Context context) {

        // With checks disabled, installerValid is still set to true, so the reject code treats the
        // installer as passing.
        if (!checkEnabled) {
            installerValid = true;
            return true;
        }

        // Null when no installer is recorded, as with adb installs, and that fails the check.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Prefix match, so any installer name beginning with com.android.vending passes.
        installerValid = installer != null && installer.startsWith("com.android.vending");
        return installerValid;
    }

    private void showRejectDialog(String rejectMessage) {

        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The title ends with the digits, for example "1" when only the signature failed, "2" when
        // only the installer failed and "12" when both failed.
        mBuilder.setTitle(getString(R.string.rejectCode) + " " + firstDigit + secondDigit);
        mBuilder.setIcon(getResources().getDrawable(R.drawable.google_play));
        mBuilder.setMessage(rejectMessage);
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(getString(R.string.discontinue), new SecurityDialogClickListener(this));
        Dialog mDialog = mBuilder.create();
        mDialog.show();
        // Cleared after show, so the screen behind the dialog is not dimmed.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    final void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    public Boolean verifySignature(Context context) {

        if (!checkEnabled) {
            signatureValid = true;
            return true;
        }

        try {

            // GET_SIGNATURES returns the signing certificates, and the loop passes as soon as any
            // one of them matches.
            PackageInfo packageInfo = context.getPackageManager ().getPackageInfo (context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();
                // "SHA" selects SHA-1; the digest is Base64-encoded with DEFAULT flags, which adds
                // a trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // The expected hash is stored Base64-encoded in a string resource and is decoded
                // again on each pass of the loop.
                String decodedPublicKey = decodeBase64(getString(R.string.ENCODED_SIGNATURE)); //expected signature hash

                // Trimming both sides removes the newline that DEFAULT encoding adds, so only the
                // hash text is compared.
                if (decodedPublicKey.trim().equals(currentSignature.trim())) {
                    signatureValid = true;
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as the package not being found, counts as an invalid signature.
            signatureValid = false;
            return false;
        }
        // Also reached when there are no signatures or none of them match.
        signatureValid = false;
        return false;
    }

    final void openLockScreen() {
        Intent i_lock = new Intent(SecurityActivity.this, LockScreenActivity.class);
        startActivity(i_lock);
        // finish keeps this screen off the back stack.
        finish();
    }

    private void openServerIpActivity() {
        Intent i_server_ip = new Intent(SecurityActivity.this, ServerIPActivity.class);
        startActivity(i_server_ip);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the checks below, which read checkEnabled.
        checkEnabled = TrueFlag.getInstance().getTrueValue();

        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        // isKeyguardSecure is true only when a PIN, pattern or password is set or a SIM card is
        // locked.
        boolean keyguardCheck = keyguardManager.isKeyguardSecure();
        if (!keyguardCheck) {
            setContentView(R.layout.activity_security);
            showSecurityWarning((getString(R.string.securityWarning)));
        } else {
            // Both checks always run (non-short-circuit |), so the reject code names each failed one.
            if (!signatureVerified && (!verifySignature(getApplicationContext())
                    | !isInstalledFromPlayStore(getApplicationContext()))) {
                setContentView(R.layout.activity_security);
                ImageView mImage = (ImageView) findViewById(R.id.lockView);
                // The lock image is cleared, so only the reject dialog shows on this layout.
                mImage.setImageDrawable(null);
                if (!signatureValid) {
                    firstDigit = "1";
                } else {
                    firstDigit = "";
                }
                if (!installerValid) {
                    secondDigit = "2";
                } else {
                    secondDigit = "";
                }
                showRejectDialog(getString(R.string.securityNotPass));
            } else {
                // Recorded so that later onCreate calls in this process go straight to
                // ServerIPActivity.
                signatureVerified = true;
                openServerIpActivity();
            }
        }
    }
}
