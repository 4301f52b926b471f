/*
 * Handles a failed Volley request from DonationActivity by saving an encrypted placeholder
 * username in the POST_FINGERPRINT preferences, under the Base64 form of the key username. If
 * encryption or saving throws, the activity shows its discontinue alert instead.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class DonationErrorListener implements Response.ErrorListener {
    final DonationActivity activity;

    DonationErrorListener(DonationActivity donationActivity) {
        this.activity = donationActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The placeholder text is Base64-encoded before it is encrypted with the activity's
            // key.
            String encodedInvalidUsername = DonationActivity.encodeBase64("invalidUsername");
            String encryptedInvalidUsername =
                    activity.encryptToText(encodedInvalidUsername,
                            activity.encryptionKey);
            activity.savePref(DonationActivity.encodeBase64("username"),
                    encryptedInvalidUsername, "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showDiscontinueAlert(activity.getString(R.string.invalidUser));
        }
    }
}
