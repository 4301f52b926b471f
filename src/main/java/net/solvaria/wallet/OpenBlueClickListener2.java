package net.solvaria.wallet;

import android.view.View;

class OpenBlueClickListener2 implements View.OnClickListener {
    final OpenActivity activity;

    OpenBlueClickListener2(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.openVipDescription("blue");
    }
}
