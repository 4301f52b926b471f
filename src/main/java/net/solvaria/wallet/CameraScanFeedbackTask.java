/*
 * Gives feedback after a camera scan and then asks for the next code. It plays a beep when the
 * activity's sound flag is on and vibrates for 500 ms. It then makes two calls on the activity to
 * request the next QR code.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

class CameraScanFeedbackTask implements Runnable {
    final VisionActivity activity;

    CameraScanFeedbackTask(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.soundEnabled) {
            // The player is static and created on first use, so later scans reuse the same
            // instance.
            if (VisionActivity.beepPlayer == null) VisionActivity.beepPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.camera);
            VisionActivity.beepPlayer.start();
        }
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) v.vibrate(500);
        activity.qrReader.c();
        activity.requestQRCode();
    }
}
