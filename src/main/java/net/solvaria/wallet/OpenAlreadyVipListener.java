package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipListener(OpenActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Every tap shows the VIP description with the alreadyBlackVIP text.
        activity.openVipDescription(activity.getString(R.string.alreadyBlackVIP));
    }
}
