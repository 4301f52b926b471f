/*
 * Forwards a tap on the view it is attached to into the address screen's save step. The tapped
 * view itself is never read.
 */
package net.solvaria.wallet;

import android.view.View;

class AddressCompleteCheckListener implements View.OnClickListener {
    final AddressCompleteActivity activity;

    AddressCompleteCheckListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }
}
