/*
 * Click handler on the sign-in screen that starts Google sign-in for whichever view it is attached
 * to.
 */
package net.solvaria.wallet;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startGoogleSignIn();
    }
}
