package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class VIPPaymentResponseHandler implements c.a.a.s.b_2<String> {

    final VIPPaymentActivity vipActivity;

    VIPPaymentResponseHandler(VIPPaymentActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void a(String response) {
        try {
            if (response.equals("Data is correct")) {
                vipActivity.sendRequest(VIPPaymentActivity.encodeValue("username"),
                        vipActivity.encryptValue(VIPPaymentActivity.encodeValue(vipActivity.username),
                                VIPPaymentActivity.cipherKey), "POST_FINGERPRINT");
            } else {
                vipActivity.sendRequest(VIPPaymentActivity.encodeValue("username"),
                        vipActivity.encryptValue(VIPPaymentActivity.encodeValue("invalidUsername"),
                                VIPPaymentActivity.cipherKey), "POST_FINGERPRINT");
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException |
                IllegalArgumentException | NullPointerException e) {
            vipActivity.showError(vipActivity.getString(R.string.invalidUser));
        }
    }
}
