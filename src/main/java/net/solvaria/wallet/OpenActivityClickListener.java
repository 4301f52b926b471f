/*
 * Click handler that always opens OpenActivity's VIP description with the fixed argument black.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenActivityClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenActivityClickListener(OpenActivity openActivity) {
        this.activity = openActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openVipDescription("black");
    }
}
