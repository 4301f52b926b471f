/*
 * Holds the process-wide instance, set in the constructor, and a manager built in a field
 * initializer from this object and a CheckoutPublicKeyProvider. from(activity) casts the
 * activity's application to this class, so it throws ClassCastException if the app runs with a
 * different Application class.
 */
package net.solvaria.wallet;

import android.app.Activity;
import android.app.Application;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Holds the shared manager instance used by the activities
 */

public class CheckoutApplication extends Application {

    private static CheckoutApplication instance;
    private final h.b.a.a.n manager = new h.b.a.a.n(this, new CheckoutPublicKeyProvider(this));
    static String password;

    public CheckoutApplication() {
        instance = this;
    }

    /**
     * Returns this class's own static password, not the same-named fields in the activities.
     */
    static String getPassword() {
        return password;
    }

    final String decryptWithKey(String text, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(text);
        return CryptoUtil.decrypt(cipherText, key);
    }

    public static CheckoutApplication from(Activity activity) {
        return (CheckoutApplication) activity.getApplication();
    }

    public h.b.a.a.n getManager() {
        return manager;
    }
}
