/*
 * Click handler on the custom music completion screen that calls navigateToSignIn for any tapped
 * view.
 */
package net.solvaria.wallet;

import android.view.View;

class CustomMusicCompleteClickListener implements View.OnClickListener {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicCompleteClickListener(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.navigateToSignIn();
    }
}
