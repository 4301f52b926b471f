package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener6 implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipClickListener6(OpenActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Same action as OpenAlreadyVipListener: shows the already-black-VIP note.
        activity.showInfoDialog(activity.getString(R.string.alreadyBlackVIP));
    }
}
