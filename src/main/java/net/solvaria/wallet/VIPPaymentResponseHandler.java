package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class VIPPaymentResponseHandler implements Response.Listener<String> {

    final VIPPaymentActivity vipActivity;

    VIPPaymentResponseHandler(VIPPaymentActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("Data is correct")) {
                vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                        vipActivity.encryptAndStore(VIPPaymentActivity.encodeBase64(vipActivity.username),
                                VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
            } else {
                vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                        vipActivity.encryptAndStore(VIPPaymentActivity.encodeBase64("invalidUsername"),
                                VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException |
                IllegalArgumentException | NullPointerException e) {
            vipActivity.showErrorDialog(vipActivity.getString(R.string.invalidUser));
        }
    }
}
