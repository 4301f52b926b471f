/*
 * Limits clicks on a save-contact button. Each click counts up in
 * TransferActivity.saveContactCountC; the tenth disables the save buttons, resets the count, shows
 * a wait message and schedules TransferRunnable 30 seconds later.
 */
package net.solvaria.wallet;

import android.view.View;

class SaveContactAttemptListener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactAttemptListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View v) {
        transferActivity.saveContactCountC = transferActivity.saveContactCountC + 1;

        if (transferActivity.saveContactCountC >= 10) {
            transferActivity.disableSaveButtons();
            // The count goes back to 0 here, so another ten clicks are needed to reach the limit
            // again.
            transferActivity.saveContactCountC = 0;
            transferActivity.showToast(transferActivity.getString(R.string.saveContactTooMany),
                    transferActivity.getString(R.string.tryAgainAfter30Seconds));

            // 30000 ms matches the 30-second wait named in the message.
            transferActivity.handler.postDelayed(new TransferRunnable(this), 30000);
        } else {
            // Clicks one to nine go on to slot 13.
            transferActivity.onSaveContactClicked(13);
        }
    }
}
