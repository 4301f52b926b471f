package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

/**
 * Error of getFingerprint.php: nothing happens and the purchase screen stays.
 */
class CustomMusicPaymentErrorListener implements a_2 {

    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentErrorListener(CustomMusicPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
    }
}
