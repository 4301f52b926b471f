/*
 * Sends the user to sign-in when its view is tapped on the cast value payment completion screen,
 * whichever view that is.
 */
package net.solvaria.wallet;

import android.view.View;

class CastValuePaymentClickListener implements View.OnClickListener {
    final CastValuePaymentCompleteActivity activity;

    CastValuePaymentClickListener(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignIn();
    }
}
