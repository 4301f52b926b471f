/*
 * Rate-limits saving to contact slot 16 with the activity's saveContactCountC counter.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener5 implements View.OnClickListener {
    final TransferActivity activity;

    TransferSaveContactClickListener5(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        TransferActivity transferActivity = this.activity;
        transferActivity.saveContactCountC = transferActivity.saveContactCountC + 1;
        // Clicks one to nine save normally. The tenth calls disableSaveButtons, resets the count
        // to 0, shows a toast, schedules RefreshRunnable2 for 30000 ms later and saves nothing.
        // The count counts clicks, not time.
        if (this.activity.saveContactCountC >= 10) {
            this.activity.disableSaveButtons();
            this.activity.saveContactCountC = 0;
            this.activity.showToast(this.activity.getString(R.string.saveContactTooMany), this.activity.getString(R.string.tryAgainAfter30Seconds));
            this.activity.handler.postDelayed(new RefreshRunnable2(this), 30000);
            return;
        }
        this.activity.onSaveContactClicked(16);
    }
}
