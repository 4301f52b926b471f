/*
 * Counts save-contact clicks on TransferActivity. Clicks below ten call onSaveContactClicked(11);
 * the tenth click locks the save buttons for 30 seconds instead of saving.
 */
package net.solvaria.wallet;

import android.view.View;

class SaveContactClickListener2 implements View.OnClickListener {
    final TransferActivity activity;

    SaveContactClickListener2(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        TransferActivity transferActivity = this.activity;
        transferActivity.saveContactCountC = transferActivity.saveContactCountC + 1;
        if (this.activity.saveContactCountC >= 10) {
            // Too many attempts: lock the buttons for 30 seconds
            this.activity.disableSaveButtons();
            // This listener never lowers the count on a normal save. Clicks one to nine save, the
            // tenth click resets the count to 0 and schedules DeferredActionRunnable after 30000
            // ms, and counting then starts again.
            this.activity.saveContactCountC = 0;
            TransferActivity transferActivity2 = this.activity;
            transferActivity2.showToast(transferActivity2.getString(R.string.saveContactTooMany), this.activity.getString(R.string.tryAgainAfter30Seconds));
            this.activity.handler.postDelayed(new DeferredActionRunnable(this), 30000L);
            return;
        }
        this.activity.onSaveContactClicked(11);
    }
}
