/*
 * Click handler that sets the donation charge to 3000, stores it encrypted in preferences and then
 * opens the donation prompt, or shows an invalid-user alert if encoding or encryption fails.
 */
package net.solvaria.wallet;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class DonationClickListener2 implements View.OnClickListener {

    private final DonationActivity donationActivity;

    DonationClickListener2(final DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void onClick(View view) {
        // The charge is set before the save so the stored value matches it; the field stays 3000
        // even if the save then fails.
        donationActivity.donationCharge = "3000";
        try {
            // Both key and charge are Base64-encoded; the charge then goes through encryptToText
            // and is saved to POST_FINGERPRINT.
            donationActivity.savePref(DonationActivity.encodeBase64("donationCharge"), donationActivity.encryptToText(DonationActivity.encodeBase64(donationActivity.donationCharge), donationActivity.encryptionKey), "POST_FINGERPRINT");
            donationActivity.showDonationPrompt();
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            donationActivity.showDiscontinueAlert(donationActivity.getString(R.string.invalidUser));
        }
    }
}
