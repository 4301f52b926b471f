package net.solvaria.wallet;

import android.view.View;

/**
 * Empty handler, so taps on the attached view change nothing.
 */
class OpenNoopClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenNoopClickListener(OpenActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
