// Stand-in for Play Licensing's LicenseChecker (not served): there is no licence server here, so every
// check is refused: checkAccess reports "not licensed" (561) through c(int), the dontAllow callback.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    /** Policy.NOT_LICENSED */
    private static final int NOT_LICENSED = 561;

    public LicenseChecker(Context context, n policy, String encodedPublicKey) {
    }

    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        // Answered at once on the calling thread, not later on another thread.
        callback.c(NOT_LICENSED);
    }

    /** onDestroy() */
    public synchronized void a() {
        onDestroy();
    }

    public synchronized void onDestroy() {
    }
}
