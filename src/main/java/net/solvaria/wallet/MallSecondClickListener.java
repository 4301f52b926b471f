/*
 * Click listener that opens MallActivity's buy screen with the fixed value 2 on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class MallSecondClickListener implements View.OnClickListener {

    private final MallActivity mallActivity;

    MallSecondClickListener(final MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        mallActivity.openBuy(2);
    }
}
