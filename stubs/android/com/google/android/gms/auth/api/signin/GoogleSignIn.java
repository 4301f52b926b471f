// Stand-in for Play services' GoogleSignIn (not served). The account chooser has one account, the one in
// signin.properties (see LocalGoogleAccount): a non-null result Intent from the sign-in intent means it was
// chosen; a null one means the user backed out (ApiException, status 12501 SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import c.d.b.a.k.c_2;

public final class GoogleSignIn {
    static GoogleSignInOptions pending;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static c_2<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Any non-null intent counts as a chosen account and its contents are never read; the real
        // method reads the sign-in result from the intent.
        if (data == null || pending == null) {
            return new c_2<>(null, new ApiException(12501));
        }
        return new c_2<>(signIn(pending), null);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    static synchronized GoogleSignInAccount signIn(GoogleSignInOptions options) {
        lastSignedIn = LocalGoogleAccount.account(options);
        return lastSignedIn;
    }
}
