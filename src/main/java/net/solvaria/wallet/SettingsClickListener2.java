package net.solvaria.wallet;

import android.view.View;

class SettingsClickListener2 implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsClickListener2(SettingsActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Every tap calls openAbout, and the tapped view is not read.
        activity.openAbout();
    }
}
