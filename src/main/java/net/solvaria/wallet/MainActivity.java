/*
 * Launch screen that gates the app. onCreate starts a background socket probe, decrypts the
 * licensing public key once per process, installs the crash handler when enabled, and reads the
 * error flags from saved state or the launch intent. If the probe succeeds, the license check
 * runs; otherwise an offline dialog appears. The license callback either routes to onboarding, the
 * internet-check screen or security, or posts a message through the handler. The flags survive
 * recreation through onSaveInstanceState, and publicKey is static, so it is reused across
 * instances.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so the value TrueFlag gives in the latest onCreate applies to every instance; only
     * true installs CrashHandler.
     */
    private static Boolean crashReportEnabled = Boolean.valueOf(true);
    private static final byte[] saltBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Decrypted in onCreate only while null; after a failed decryption it stays null, so the next
     * onCreate tries again.
     */
    private static String publicKey;
    /**
     * Only carried through the saved-state bundle under ItemPosition.
     */
    private int itemPosition;
    private LicenseCheckerCallback licenseCallback;
    private LicenseChecker licenseChecker;
    private Handler handler;
    /**
     * Comes from the launch intent or saved state; true makes onCreate open ErrorActivity.
     */
    private Boolean isError;
    /**
     * Once onboarding is done, true makes routeAfterLicense open CheckInternetActivity instead of
     * SecurityActivity.
     */
    private Boolean isRewardedVideoError;
    /**
     * Set in the constructor and used for both the negative and the positive button of the offline
     * dialog.
     */
    DialogInterface.OnClickListener offlineDialogListener;

    /**
     * Passed to checkAccess. Each method first checks isFinishing and does nothing on a closing
     * screen, so no dialog or navigation targets an activity that is going away.
     */
    private class LicenseCallback implements LicenseCheckerCallback {
        LicenseCallback() {
        }

        @Override
        public void c(int i) {
            if (!MainActivity.this.isFinishing()) {
                // 291 shows the cannot-login text; 561 and every other code show the not-permitted
                // text.
                if (i == 561) {
                    MainActivity.this.showMessageOnUi(MainActivity.this.getString(R.string.notPermit));
                } else if (i == 291) {
                    MainActivity.this.showMessageOnUi(MainActivity.this.getString(R.string.cannotLogin));
                } else {
                    MainActivity.this.showMessageOnUi(MainActivity.this.getString(R.string.notPermit));
                }
            }
        }

        @Override
        public void a(int i) {
            if (!MainActivity.this.isFinishing()) {
                // routeAfterLicense is called only from here.
                MainActivity.this.routeAfterLicense();
            }
        }

        @Override
        public void b(int i) {
            if (!MainActivity.this.isFinishing()) {
                MainActivity.this.showMessageOnUi(MainActivity.this.getString(R.string.errorOccurred));
            }
        }
    }

    /**
     * Reachability probe that runs off the main thread; its result chooses between starting the
     * license check and showing the offline dialog.
     */
    private class InternetCheckTask<T> extends AsyncTask<Object, Void, Boolean> {
        private boolean checked = false;
        private Context context;

        public InternetCheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(Boolean isOnLine) {
            if (MainActivity.this.isFinishing()) {
                return;
            }
            if (isOnLine.booleanValue()) {
                MainActivity.this.startLicenseCheck();
            } else {
                MainActivity.this.showOfflineDialog(MainActivity.this.getString(R.string.noInternetConnection));
            }
        }

        @Override
        protected void onPreExecute() {
        }

        // Checks connectivity by opening a socket to the probe host of the settings
        @Override
        protected Boolean doInBackground(Object... params) {
            // Starts out true and is cleared only by an IOException from connect or close.
            boolean reachable = true;
            try {
                Socket sock = new Socket();
                Integer port = Integer.valueOf(getString(R.string.connectivityPort));
                // The connect to the probe port waits at most 1500 ms. Any IOException, including a
                // timeout, counts as offline.
                Integer timeoutMs = Integer.valueOf(1500);
                sock.connect(new InetSocketAddress(getString(R.string.connectivityHost), port.intValue()), timeoutMs.intValue());
                sock.close();
            } catch (IOException e) {
                reachable = false;
            }
            return Boolean.valueOf(reachable);
        }
    }

    /**
     * Both flags start as false, so a fresh launch without extras still has values before onCreate
     * overwrites them.
     */
    public MainActivity() {
        Boolean initialValue = false;
        this.isError = initialValue;
        this.isRewardedVideoError = initialValue;
        this.offlineDialogListener = new MainDialogListener2(this);
    }

    private String decrypt(String encryptedTextInString, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptText(new CryptoUtil.CipherText(encryptedTextInString), key);
    }

    /**
     * The text goes into the title and the message is empty. setCancelable(false) on the shown
     * dialog stops back and outside taps, so the user must choose discontinue or offline mode.
     */
    private void showOfflineDialog(String str) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("");
        builder.setTitle(str);
        builder.setIcon(getResources().getDrawable(R.drawable.no_cloud));
        builder.setNegativeButton(getString(R.string.discontinue), this.offlineDialogListener);
        builder.setPositiveButton(getString(R.string.offlineMode), this.offlineDialogListener);
        builder.show().setCancelable(false);
    }

    /**
     * Sets the main layout, which onCreate does not set on this path. Its only button,
     * discontinue, goes to MainExitDialogListener, and the dialog cannot be cancelled.
     */
    private void showSecurityAlert(String str) {
        setContentView(R.layout.activity_main);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new MainExitDialogListener(this));
        builder.create().show();
    }

    /**
     * The handler is created in onCreate on the main thread, so callers on any thread can hand the
     * message to MainRunnable to run there. It is null until onCreate has run.
     */
    private void showMessageOnUi(String str) {
        this.handler.post(new MainRunnable(this, str));
    }

    final void showDiscontinueDialog(String str) {
        setContentView(R.layout.activity_main);
        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setMessage(str);
        create.setCancelable(false);
        // -3 is DialogInterface.BUTTON_NEUTRAL, the dialog's only button here.
        create.setButton(-3, getString(R.string.discontinue), new MainDialogListener(this));
        create.show();
    }

    /**
     * Kills this process first; System.exit runs only if killProcess has not already ended it.
     */
    final void forceExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    private void openCheckInternet() {
        startActivity(new Intent(this, CheckInternetActivity.class));
        finish();
    }

    /**
     * Builds a new callback and checker on each run and keeps the checker so onDestroy can call
     * its a() method. The check starts with the static publicKey.
     */
    private void startLicenseCheck() {
        this.licenseCallback = new LicenseCallback();
        this.licenseChecker = new LicenseChecker(this, new com.google.android.vending.licensing.n(this, new AESObfuscator(saltBytes, getPackageName(), "android_id")), publicKey);
        this.licenseChecker.checkAccess(this.licenseCallback);
    }

    final void openOffline() {
        startActivity(new Intent(this, OfflineActivity.class));
        finish();
    }

    private void openOnboarding() {
        startActivity(new Intent(this, OnboardingActivity.class));
        finish();
    }

    private void openSecurity() {
        startActivity(new Intent(this, SecurityActivity.class));
        finish();
    }

    /**
     * Onboarding comes first: until the OnboardingPrefsName preference is true, onboarding opens
     * whatever isRewardedVideoError holds. After that, true opens CheckInternetActivity and false
     * opens SecurityActivity.
     */
    private void routeAfterLicense() {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("OnboardingPrefsName", false)) {
            openOnboarding();
        } else if (this.isRewardedVideoError.booleanValue()) {
            openCheckInternet();
        } else {
            openSecurity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Refreshed on every create, before the crash-handler decision below.
        crashReportEnabled = TrueFlag.getInstance().getTrueValue();
        this.handler = new Handler();
        // onPostExecute is posted to the main thread and so runs only after this onCreate returns,
        // which means the key decryption below has already been tried by then.
        new InternetCheckTask(this).execute(new Object[0]);
        // On failure the security alert replaces everything below, so no crash handler is
        // installed and the flags keep their constructor values.
        if (publicKey == null) {
            try {
                publicKey = decrypt(getString(R.string.ENCRYPTED_BASE64_PUBLIC_KEY), CryptoUtil.keyFromString(getString(R.string.base64PublicKeyString)));
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                showSecurityAlert(getString(R.string.errorOccurred));
                return;
            }
        }
        if (crashReportEnabled.booleanValue()) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // A fresh launch reads the flags from the intent extras, with false when there are no
        // extras or a key is missing; a recreation takes them from the saved bundle instead.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            Boolean valueOf;
            if (extras == null) {
                valueOf = Boolean.valueOf(false);
                this.isError = valueOf;
                this.isRewardedVideoError = valueOf;
            } else {
                this.isError = extras.getBoolean("IS_ERROR");
                this.isRewardedVideoError = Boolean.valueOf(extras.getBoolean("IS_REWARDED_VIDEO_ERROR"));
            }
        } else {
            this.isError = (Boolean) bundle.getSerializable("IS_ERROR");
            this.isRewardedVideoError = (Boolean) bundle.getSerializable("IS_REWARDED_VIDEO_ERROR");
        }
        // A restart after a crash (CrashHandler) shows the error screen instead of routing on.
        if (this.isError != null && this.isError.booleanValue()) {
            startActivity(new Intent(this, ErrorActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when startLicenseCheck never ran, for example when the probe failed.
        if (this.licenseChecker != null) {
            this.licenseChecker.a();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // getInt gives 0 when ItemPosition was never saved.
        this.itemPosition = bundle.getInt("ItemPosition");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("ItemPosition", this.itemPosition);
        bundle.putSerializable("IS_ERROR", this.isError);
        bundle.putSerializable("IS_REWARDED_VIDEO_ERROR", this.isRewardedVideoError);
    }
}
