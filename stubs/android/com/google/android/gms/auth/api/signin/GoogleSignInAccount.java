// Stand-in for Play services' GoogleSignInAccount (not served): h() is getIdToken, d() getEmail.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String h() {
        return idToken;
    }

    public String d() {
        return email;
    }
}
