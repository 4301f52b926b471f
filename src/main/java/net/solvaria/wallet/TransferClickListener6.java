package net.solvaria.wallet;

import android.view.View;

class TransferClickListener6 implements View.OnClickListener {
    final TransferActivity activity;

    TransferClickListener6(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.saveContactCountC++;
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new TransferUnlockRunnable(this), 30000);
        } else {
            activity.onSaveContactClicked(7);
        }
    }
}
