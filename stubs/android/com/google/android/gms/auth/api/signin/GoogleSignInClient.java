// Stand-in for Play services' GoogleSignInClient (not served): i() is getSignInIntent, j() silentSignIn.
// The account of signin.properties counts as signed in on this device, so silent sign-in gives it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c.d.b.a.k.c_2;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The intent of Google's account chooser; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent i() {
        // Options go to a shared static field, not into the intent, so the latest call wins.
        GoogleSignIn.pending = options;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public c_2<GoogleSignInAccount> j() {
        return new c_2<>(GoogleSignIn.signIn(options), null);
    }
}
