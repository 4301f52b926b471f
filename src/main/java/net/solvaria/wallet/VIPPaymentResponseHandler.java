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
                vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                        vipActivity.decryptAndStore(VIPPaymentActivity.encodeBase64(vipActivity.username),
                                VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
            } else {
                vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                        vipActivity.decryptAndStore(VIPPaymentActivity.encodeBase64("invalidUsername"),
                                VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException |
                IllegalArgumentException | NullPointerException e) {
            vipActivity.showErrorDialog(vipActivity.getString(R.string.invalidUser));
        }
    }
}
