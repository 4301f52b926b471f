/*
 * Click handler that opens the activity's old-password dialog, passing the resetPasswordHint
 * string resource as the text to show. It does nothing else.
 */
package net.solvaria.wallet;

import android.view.View;

class FingerprintResetPasswordClickListener implements View.OnClickListener {
    final FingerprintSettingsActivity activity;

    FingerprintResetPasswordClickListener(final FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showOldPasswordDialog(this.activity.getString(R.string.resetPasswordHint));
    }
}
