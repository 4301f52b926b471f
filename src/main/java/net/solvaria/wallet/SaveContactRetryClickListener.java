package net.solvaria.wallet;

import android.view.View;

class SaveContactRetryClickListener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactRetryClickListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.saveContactCountC++;
        if (transferActivity.saveContactCountC >= 10) {
            transferActivity.disableSaveButtons();
            transferActivity.saveContactCountC = 0;
            transferActivity.showToast(transferActivity.getString(R.string.saveContactTooMany),
                    transferActivity.getString(R.string.tryAgainAfter30Seconds));
            transferActivity.handler.postDelayed(new ResetTransferAttemptsTask(this), 30000);
        } else {
            transferActivity.onSaveContactClicked(15);
        }
    }
}
