/*
 * Completion callback for a GoogleSignInAccount task in SignInActivity: when task.b() returns
 * true, the task goes to handleSignInResult and the static loginButton is disabled; otherwise the
 * button is enabled and made clickable again.
 */
package net.solvaria.wallet;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

class SignInCompleteListener implements c.d.b.a.k.a_2<GoogleSignInAccount> {

    final SignInActivity activity;

    SignInCompleteListener(SignInActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.k.c_2<GoogleSignInAccount> task) {

        if (task.b()){
            activity.handleSignInResult(task);

            SignInActivity.loginButton.setEnabled(false);
            SignInActivity.loginButton.setClickable(false);
        } else {

            SignInActivity.loginButton.setEnabled(true);
            SignInActivity.loginButton.setClickable(true);
        }

    }
}
