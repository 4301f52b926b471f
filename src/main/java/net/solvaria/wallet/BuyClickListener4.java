/*
 * Click handler that calls BuyActivity.updateQuantity(false) on each click; what false selects is
 * decided inside BuyActivity.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener4 implements View.OnClickListener {
    final BuyActivity activity;

    BuyClickListener4(BuyActivity buyActivity) {
        this.activity = buyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateQuantity(false);
    }
}
