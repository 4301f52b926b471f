/*
 * On every click, opens the VIP description for "black"; the clicked view is not inspected.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenBlackClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenBlackClickListener(OpenActivity openActivity) {
        this.activity = openActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openVipDescription("black");
    }
}
