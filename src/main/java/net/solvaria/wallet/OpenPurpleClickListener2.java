package net.solvaria.wallet;

import android.view.View;

class OpenPurpleClickListener2 implements View.OnClickListener {
    final OpenActivity activity;

    OpenPurpleClickListener2(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.openVipDescription("purple");
    }
}
