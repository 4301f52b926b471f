/*
 * Click handler that passes every tap straight to verifyPasswordClick on the fingerprint settings
 * activity, with no checks of its own.
 */
package net.solvaria.wallet;

import android.view.View;

class FingerprintSettingsClickListener implements View.OnClickListener {
    final FingerprintSettingsActivity activity;

    FingerprintSettingsClickListener(final FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.verifyPasswordClick();
    }
}
