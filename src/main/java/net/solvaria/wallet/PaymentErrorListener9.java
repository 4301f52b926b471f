package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class PaymentErrorListener9 implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentErrorListener9(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            activity.savePreference(PaymentActivity.base64Encode("username"), activity.encryptText(PaymentActivity.base64Encode("invalidUsername"), PaymentActivity.mCryptoKey), "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showInvalidUserAlert(activity.getString(R.string.invalidUser));
        }
    }
}
