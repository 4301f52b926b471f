package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class VIPPaymentErrorHandler implements Response.ErrorListener {

    final VIPPaymentActivity vipActivity;

    VIPPaymentErrorHandler(VIPPaymentActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                    vipActivity.encryptAndStore(VIPPaymentActivity.encodeBase64("invalidUsername"),
                            VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            vipActivity.showErrorDialog(vipActivity.getString(R.string.invalidUser));
        }
    }
}
