/*
 * Click handler that passes any tap on its view to the owning BuyActivity's openAddress.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddress();
    }
}
