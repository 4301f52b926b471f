/*
 * Click handler that opens the VIP description, passing the argument "black" to the open activity.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener4 implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenClickListener4(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View view) {
        openActivity.openVipDescription("black");
    }
}
