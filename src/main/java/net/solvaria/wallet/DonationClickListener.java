package net.solvaria.wallet;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class DonationClickListener implements View.OnClickListener {

    final DonationActivity activity;

    DonationClickListener(DonationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The field is set before saving, so it holds "300" even if saving fails.
        activity.donationCharge = "300";

        try {
            // The key and the value are both passed through encodeBase64, and the value is then
            // run through encryptToText with the activity key. Any listed failure shows the
            // invalid-user alert instead of the prompt.
            activity.savePref(DonationActivity.encodeBase64("donationCharge"), activity.encryptToText(DonationActivity.encodeBase64("300"), activity.encryptionKey), "POST_FINGERPRINT");

            activity.showDonationPrompt();

        } catch (UnsupportedEncodingException | GeneralSecurityException |
                IllegalArgumentException | NullPointerException e) {

            activity.showDiscontinueAlert(activity.getString(R.string.invalidUser));
        }

    }
}
