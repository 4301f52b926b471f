/*
 * Click handler that calls openVipDescription with "yellow" on the OpenActivity it holds.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener3 implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenClickListener3(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {
        openActivity.openVipDescription("yellow");
    }
}
