package net.solvaria.wallet;

import android.view.View;

class MallClickListener5 implements View.OnClickListener {

    final MallActivity activity;

    MallClickListener5(MallActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // The argument is fixed at 1, and the tapped view is not read.
        activity.openBuy(1);
    }
}
