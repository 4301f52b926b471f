/*
 * Shows an info dialog with the alreadyRedVIP string on every click, without starting any purchase
 * or navigation.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenVipClickListener3 implements View.OnClickListener {
    final OpenActivity activity;

    OpenVipClickListener3(OpenActivity openActivity) {
        this.activity = openActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showInfoDialog(this.activity.getString(R.string.alreadyRedVIP));
    }
}
