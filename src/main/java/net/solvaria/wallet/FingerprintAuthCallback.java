/*
 * Runs a fingerprint scan for the Activity passed in as context and reacts to each result.
 * startAuthentication makes a new cancellation signal and starts the scan, with this object
 * receiving the results, only if fingerprint permission is granted. stopAuthentication cancels
 * that scan. Errors, help messages and non-matching fingers vibrate the device; a match opens
 * PostFingerprintActivity.
 */
package net.solvaria.wallet;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Vibrator;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Replaced on every start, so stopAuthentication cancels only the latest scan; it stays null
     * until the first start.
     */
    private CancellationSignal cancellationSignal;
    private Context context;
    // Failed attempts still allowed before falling back to the home screen
    int attemptsLeft = 4;

    /**
     * The context must be an Activity, because the failure and success handlers cast it to finish
     * it.
     */
    public FingerprintAuthCallback(Context context) {
        this.context = context;
    }

    public void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        this.cancellationSignal = new CancellationSignal();
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED) {
            fingerprintManager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
        }
    }

    public void stopAuthentication() {
        if (this.cancellationSignal != null) {
            this.cancellationSignal.cancel();
        }
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // With the starting value of 4, the first four mismatches only decrement and vibrate; the
        // fifth finds zero, closes this activity and opens HomeActivity.
        if (this.attemptsLeft > 0) {
            this.attemptsLeft--;
            Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
            if (vibrator != null) {
                vibrator.vibrate(1000);
                return;
            }
            return;
        }
        ((Activity) this.context).finish();
        this.context.startActivity(new Intent(this.context, HomeActivity.class));
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        this.context.startActivity(new Intent(this.context, PostFingerprintActivity.class));
        ((Activity) this.context).finish();
    }
}
