package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class PaymentSuccessListener implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentSuccessListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("Data is correct")) {
                activity.savePreference(PaymentActivity.base64Encode("username"), activity.encryptText(PaymentActivity.base64Encode(PaymentActivity.username), PaymentActivity.mCryptoKey), "POST_FINGERPRINT");
            } else {
                activity.savePreference(PaymentActivity.base64Encode("username"), activity.encryptText(PaymentActivity.base64Encode("invalidUsername"), PaymentActivity.mCryptoKey), "POST_FINGERPRINT");
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showInvalidUserAlert(activity.getString(R.string.invalidUser));
        }
    }
}
