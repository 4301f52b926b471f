package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class VIPPaymentErrorHandler implements c.a.a.s.a_2 {

    final VIPPaymentActivity vipActivity;

    VIPPaymentErrorHandler(VIPPaymentActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        try {
            vipActivity.sendRequest(VIPPaymentActivity.encodeValue("username"),
                    vipActivity.encryptValue(VIPPaymentActivity.encodeValue("invalidUsername"),
                            VIPPaymentActivity.cipherKey), "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            vipActivity.showError(vipActivity.getString(R.string.invalidUser));
        }
    }
}
