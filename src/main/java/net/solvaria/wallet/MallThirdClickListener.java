/*
 * Click listener that opens MallActivity's buy screen with the fixed value 3 on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class MallThirdClickListener implements View.OnClickListener {

    private final MallActivity mallActivity;

    MallThirdClickListener(final MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        mallActivity.openBuy(3);
    }
}
