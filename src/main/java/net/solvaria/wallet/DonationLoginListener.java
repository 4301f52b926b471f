/*
 * Stores a username preference once the login check answers. The preference key is "username" in
 * Base64, saved under "POST_FINGERPRINT". The value is the Base64 name encrypted with the
 * activity's encryptionKey: the activity's username when the response is exactly "Data is
 * correct", otherwise the literal "invalidUsername".
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 *
 * store the checked username, or a placeholder username when the server rejects it
 *
 */

class DonationLoginListener implements Response.Listener<String> {

    final DonationActivity activity;

    DonationLoginListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The match is exact and case-sensitive, so any other text, including an empty
            // response, stores the placeholder. A null response throws NullPointerException and
            // reaches the catch.
            if (response.equals("Data is correct")) {
                activity.savePref(DonationActivity.encodeBase64("username"), activity.encryptToText(DonationActivity.encodeBase64(activity.username), activity.encryptionKey), "POST_FINGERPRINT");
            }

            else {
                activity.savePref(DonationActivity.encodeBase64("username"), activity.encryptToText(DonationActivity.encodeBase64("invalidUsername"), activity.encryptionKey), "POST_FINGERPRINT");
            }
        }
        catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // This covers encryption and encoding failures as well as the null response.
            activity.showDiscontinueAlert(activity.getString(R.string.invalidUser));
        }
    }
}
