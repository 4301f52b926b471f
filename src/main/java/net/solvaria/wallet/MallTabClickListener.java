/*
 * Tap handler that calls openBuy on the mall screen with the fixed value 5 on every click.
 */
package net.solvaria.wallet;

import android.view.View;

class MallTabClickListener implements View.OnClickListener {

    final MallActivity mallActivity;

    MallTabClickListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(View v) {

        mallActivity.openBuy(5);

    }

}
