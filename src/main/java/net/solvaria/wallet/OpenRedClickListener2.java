/*
 * Click handler that calls openVipDescription on its OpenActivity with the fixed key "red".
 */
package net.solvaria.wallet;

import android.view.View;

class OpenRedClickListener2 implements View.OnClickListener {

    final OpenActivity activity;

    OpenRedClickListener2(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVipDescription("red");
    }
}
