package net.solvaria.wallet;

import android.view.View;

class TransferCheckClickListener implements View.OnClickListener {
    final TransferActivity activity;
    TransferCheckClickListener(TransferActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the activity, so it persists between clicks.
        activity.saveContactCountC++;
        // Clicks one to nine save. The tenth saves nothing, resets the count and schedules
        // DelayedRefreshTask after 30000 ms.
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new DelayedRefreshTask(this), 30000L);
        } else {
            activity.onSaveContactClicked(1);
        }
    }
}
