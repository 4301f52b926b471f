/*
 * Calls openSignIn on every tap of its view on the completion screen. It leads to the same sign-in
 * step as CastValuePaymentClickListener.
 */
package net.solvaria.wallet;

import android.view.View;

class CastValuePaymentCompleteListener implements View.OnClickListener {
    final CastValuePaymentCompleteActivity activity;

    CastValuePaymentCompleteListener(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignIn();
    }
}
