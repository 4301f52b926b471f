/*
 * Counts confirm taps. On the tenth tap it locks the button for 30 seconds through
 * ReEnableButtonTask instead of validating. Other taps validate only when canContinue allows it.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferConfirmClickListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferConfirmClickListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the activity and is reset to 0 at the limit. Taps one to nine may
        // validate, and tap ten only locks.
        this.activity.saveContactCountB++;
        // After ten taps the button is locked for 30 seconds.
        if (this.activity.saveContactCountB >= 10) {
            this.activity.confirmButton.setEnabled(false);
            this.activity.saveContactCountB = 0;
            this.activity.showToast(this.activity.getString(R.string.confirmTooMany), this.activity.getString(R.string.tryAgainAfter30Seconds));
            // 30000 ms matches the 30 seconds in the toast, and the task receives this listener so
            // it can reach the activity.
            this.activity.handler.postDelayed(new ReEnableButtonTask(this), 30000);
        } else if (this.activity.canContinue()) {
            this.activity.validateTransferValue();
        }
    }
}
