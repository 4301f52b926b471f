package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class InputPayErrorListener2 implements c.a.a.s.a_2 {
    final InputPayActivity activity;

    InputPayErrorListener2(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        try {
            activity.savePref(activity.encodeBase64(activity.payerUsernameKey), activity.decryptToString(activity.encodeBase64("invalidUsername"), InputPayActivity.encryptionKey), "PayPrefs");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            activity.showSecurityAlert(activity.getString(R.string.invalidUser));
        }
    }
}
