/*
 * Rate-limits username searches with the activity's saveContactCountA counter, and searches only
 * when checkUsernameInput accepts the input.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSearchClickListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferSearchClickListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        TransferActivity transferActivity = this.activity;
        transferActivity.saveContactCountA = transferActivity.saveContactCountA + 1;
        // The twentieth click disables the search button, resets the count, shows a toast and
        // posts EnableButtonRunnable3 for 30000 ms later. Clicks with invalid input still count
        // toward the limit.
        if (this.activity.saveContactCountA >= 20) {
            this.activity.searchButton.setEnabled(false);
            this.activity.saveContactCountA = 0;
            this.activity.showToast(this.activity.getString(R.string.searchTooMany), this.activity.getString(R.string.tryAgainAfter30Seconds));
            this.activity.handler.postDelayed(new EnableButtonRunnable3(this), 30000);
        } else if (this.activity.checkUsernameInput()) {
            this.activity.searchUsername();
        }
    }
}
