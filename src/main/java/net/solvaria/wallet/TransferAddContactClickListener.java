package net.solvaria.wallet;

import android.view.View;

/**
 * The tenth click disables the save buttons, resets the count and schedules ActivityRunnable after
 * 30000 ms; clicks one to nine save.
 */
class TransferAddContactClickListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferAddContactClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveContactCountC++;
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new ActivityRunnable(this), 30000);
        } else {
            activity.onSaveContactClicked(9);
        }
    }
}
