/*
 * Click handler that opens the shopping cart on the BuyActivity it holds, whichever view was
 * clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener6 implements View.OnClickListener {

    final BuyActivity buyActivity;
    BuyClickListener6(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(View v) {
        buyActivity.openShoppingCart();
    }
}
