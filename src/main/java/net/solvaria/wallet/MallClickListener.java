/*
 * Tap handler that calls openBuy on the mall screen with the fixed value 6 on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class MallClickListener implements View.OnClickListener {

    final MallActivity mallActivity;

    MallClickListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(View v) {

        mallActivity.openBuy(6);

    }

}
