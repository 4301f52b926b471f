/*
 * Stores the outcome of the payer name check in the pay preferences, encrypted under
 * InputPayActivity's static key.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class InputPayResponseListener implements Response.Listener<String> {
    final InputPayActivity activity;

    InputPayResponseListener(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        try {
            // Only the exact reply "Data is correct" stores the username. The match is
            // case-sensitive with no trimming, so "data is correct" or a trailing newline stores
            // the invalid marker. A null reply throws NullPointerException, and the catch turns
            // that into the security alert.
            if (result.equals("Data is correct"))
                activity.savePref(activity.encodeBase64(activity.payerUsernameKey), activity.encryptToString(activity.encodeBase64(activity.username), InputPayActivity.encryptionKey), "PayPrefs");
            else
                activity.savePref(activity.encodeBase64(activity.payerUsernameKey), activity.encryptToString(activity.encodeBase64("invalidUsername"), InputPayActivity.encryptionKey), "PayPrefs");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showSecurityAlert(activity.getString(R.string.invalidUser));
        }
    }
}
