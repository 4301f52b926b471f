/*
 * Sets the donation charge to 30, stores it encrypted and then asks the user to confirm.
 */
package net.solvaria.wallet;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class DonationChargeClickListener implements View.OnClickListener {
    final DonationActivity activity;

    DonationChargeClickListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is set before the try, so the in-memory charge stays "30" even when saving fails.
        activity.donationCharge = "30";
        try {
            // The key and the value are both Base64-encoded, and the value is then encrypted with
            // the screen key and saved under "POST_FINGERPRINT". The prompt follows only if this
            // save returns without an exception.
            activity.savePref(activity.encodeBase64("donationCharge"), activity.encryptToText(activity.encodeBase64("30"), activity.encryptionKey), "POST_FINGERPRINT");
            activity.showDonationPrompt();
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // Any encoding, crypto, bad-argument or null failure shows the discontinue alert
            // instead of the prompt.
            activity.showDiscontinueAlert(activity.getString(R.string.invalidUser));
        }
    }
}
