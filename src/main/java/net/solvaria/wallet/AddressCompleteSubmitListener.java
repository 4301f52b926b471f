/*
 * Sends a tap on its view to the address screen's openAddress method. It holds that screen only so
 * the tap can reach it.
 */
package net.solvaria.wallet;

import android.view.View;

class AddressCompleteSubmitListener implements View.OnClickListener {
    final AddressCompleteActivity activity;

    AddressCompleteSubmitListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddress();
    }
}
