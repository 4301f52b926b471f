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
            vipActivity.saveString(VIPPaymentActivity.encodeBase64("username"),
                    vipActivity.decryptAndStore(VIPPaymentActivity.encodeBase64("invalidUsername"),
                            VIPPaymentActivity.cryptoKey), "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            vipActivity.showErrorDialog(vipActivity.getString(R.string.invalidUser));
        }
    }
}
