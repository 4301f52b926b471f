/*
 * Passes a click on its view straight to the buy screen's openAddress, with no checks of its own.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener2 implements View.OnClickListener {
    final BuyActivity activity;

    BuyClickListener2(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddress();
    }
}
