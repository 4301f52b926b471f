package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactAttemptListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferSaveContactAttemptListener(final TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    public void onClick(final View view) {
        // Every click counts toward the limit, and the counter goes back to 0 when the lockout
        // starts.
        ++this.activity.saveContactCountC;
        // After ten attempts the save buttons are locked for 30 seconds
        if (this.activity.saveContactCountC >= 10) {
            this.activity.disableSaveButtons();
            this.activity.saveContactCountC = 0;
            this.activity.showToast(this.activity.getString(R.string.saveContactTooMany), this.activity.getString(R.string.tryAgainAfter30Seconds));
            // TransferRetryRunnable re-enables the buttons after 30000 ms.
            this.activity.handler.postDelayed(new TransferRetryRunnable(this), 30000L);
            return;
        }
        // Below the limit the click goes on to slot 3.
        this.activity.onSaveContactClicked(3);
    }
}
