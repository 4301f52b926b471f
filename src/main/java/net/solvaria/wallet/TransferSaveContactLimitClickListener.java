package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactLimitClickListener implements View.OnClickListener {

    final TransferActivity activity;

    TransferSaveContactLimitClickListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        // Slot 14. The tenth click locks the save buttons for 30 s; RefreshTask unlocks them.
        activity.saveContactCountC++;
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany),
                    activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new RefreshTask(this), 30000);
        } else {
            activity.onSaveContactClicked(14);
        }
    }
}
