package net.solvaria.wallet;

import android.view.View;

class TransferClickListener implements View.OnClickListener {

    final TransferActivity activity;

    TransferClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ++activity.saveContactCountC;
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new ResetAttemptsRunnable(this), 30000);
        }
        else {
            activity.onSaveContactClicked(8);
        }
    }
}
