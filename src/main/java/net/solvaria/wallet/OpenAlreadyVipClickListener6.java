package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener6 implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipClickListener6(OpenActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Same action as OpenAlreadyVipListener: shows the description with the alreadyBlackVIP
        // text.
        activity.openVipDescription(activity.getString(R.string.alreadyBlackVIP));
    }
}
