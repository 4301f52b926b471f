/*
 * Click listener that asks BuyActivity to update its quantity, passing true on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyAdvertisementClickListener implements View.OnClickListener {

    private final BuyActivity buyActivity;

    BuyAdvertisementClickListener(final BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(View view) {
        buyActivity.updateQuantity(true);
    }
}
