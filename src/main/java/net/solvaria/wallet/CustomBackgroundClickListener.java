/*
 * Click listener whose only job is to send the user from the custom-background payment completion
 * screen back to sign-in.
 */
package net.solvaria.wallet;

import android.view.View;

/**
 * Close Button
 */
class CustomBackgroundClickListener implements View.OnClickListener {

    /**
     * Instantiates a new close button click listener
     *
     * @param activity the custom-background payment complete activity
     */
    CustomBackgroundClickListener(CustomBackgroundPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * The parent activity
     */
    final CustomBackgroundPaymentCompleteActivity activity;

    /**
     * When close is pressed, open sign in
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // Any click on the attached view leads to sign-in through the activity.
        activity.openSignIn();
    }
}
