/*
 * Click handler that asks its BuyActivity to open the product website for
 * BuyActivity.productNumber, read at the moment of the click.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener7 implements View.OnClickListener {
    final BuyActivity activity;

    BuyClickListener7(BuyActivity buyActivity) {
        activity = buyActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.openProductWebsite(BuyActivity.productNumber);
    }
}
