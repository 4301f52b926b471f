package net.solvaria.wallet;

import android.view.View;

/**
 * Limits saves: the 10th click locks the save buttons for 30 s. Clicks 1 to 9 go on to
 * slot 12.
 */
class TransferClickListener2 implements View.OnClickListener {

    final TransferActivity transferActivity;

    TransferClickListener2(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View v) {
        transferActivity.saveContactCountC++;
        if (transferActivity.saveContactCountC >= 10) {
            // Disable save buttons
            transferActivity.disableSaveButtons();
            // Reset attempts
            transferActivity.saveContactCountC = 0;
            transferActivity.showToast(transferActivity.getString(R.string.saveContactTooMany),
                    transferActivity.getString(R.string.tryAgainAfter30Seconds));
            // 30000 ms = 30 s, which matches the "try again after 30 seconds" message.
            transferActivity.handler.postDelayed(new RefreshRunnable(this), 30000);
        } else {
            transferActivity.onSaveContactClicked(12);
        }
    }
}
