/*
 * Click listener that forwards every click to BuyActivity.openAddress with no checks of its own.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener3 implements View.OnClickListener {

    private final BuyActivity buyActivity;

    BuyClickListener3(final BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(View view) {
        buyActivity.openAddress();
    }
}
