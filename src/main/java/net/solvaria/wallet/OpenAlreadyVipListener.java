package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipListener(OpenActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Every tap shows the already-black-VIP note.
        activity.showInfoDialog(activity.getString(R.string.alreadyBlackVIP));
    }
}
