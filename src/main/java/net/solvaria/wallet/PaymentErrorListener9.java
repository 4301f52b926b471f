package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import c.a.a.x;
import c.a.a.s.a_2;

class PaymentErrorListener9 implements a_2 {
    final PaymentActivity activity;

    PaymentErrorListener9(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        try {
            activity.savePreference(PaymentActivity.base64Encode("username"), activity.decryptText(PaymentActivity.base64Encode("invalidUsername"), PaymentActivity.mCryptoKey), "POST_FINGERPRINT");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showInvalidUserAlert(activity.getString(R.string.invalidUser));
        }
    }
}
