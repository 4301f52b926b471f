/*
 * Click handler that asks the MallActivity to open the shopping cart on every tap.
 */
package net.solvaria.wallet;

import android.view.View;

class MallClickListener3 implements View.OnClickListener {
    final MallActivity activity;

    MallClickListener3(MallActivity mallActivity) {
        activity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openShoppingCart();
    }
}
