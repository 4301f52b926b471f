/*
 * When the payer check request fails, the payer is recorded as invalid. This is stored exactly
 * like a rejected name, so later reads of the pay preferences see the same state.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class InputPayErrorListener2 implements Response.ErrorListener {
    final InputPayActivity activity;

    InputPayErrorListener2(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The key is Base64-encoded, and the value is the encrypted, Base64-encoded
            // "invalidUsername" marker. It is stored in "PayPrefs" with the static key.
            activity.savePref(activity.encodeBase64(activity.payerUsernameKey), activity.encryptToString(activity.encodeBase64("invalidUsername"), InputPayActivity.encryptionKey), "PayPrefs");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // If storing fails, a security alert is shown instead.
            activity.showSecurityAlert(activity.getString(R.string.invalidUser));
        }
    }
}
