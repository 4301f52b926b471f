/*
 * Sends the user to sign-in through the activity's navigateToSignIn whenever the attached view is
 * clicked; the clicked view itself is not examined.
 */
package net.solvaria.wallet;

import android.view.View;

class CustomMusicPaymentCompleteClickListener implements View.OnClickListener {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicPaymentCompleteClickListener(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.navigateToSignIn();
    }
}
