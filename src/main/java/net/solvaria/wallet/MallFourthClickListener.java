/*
 * Click listener that opens MallActivity's buy screen with the fixed value 4 on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class MallFourthClickListener implements View.OnClickListener {

    private final MallActivity mallActivity;

    MallFourthClickListener(final MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        mallActivity.openBuy(4);
    }
}
