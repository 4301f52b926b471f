/*
 * Click handler for OpenActivity that calls openVipDescription with the fixed argument yellow,
 * ignoring the clicked view.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenYellowClickListener2 implements View.OnClickListener {

    final OpenActivity activity;

    OpenYellowClickListener2(OpenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVipDescription("yellow");
    }
}
