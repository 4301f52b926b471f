package net.solvaria.wallet;

import android.view.View;

class TransferClickListener5 implements View.OnClickListener {
    final TransferActivity activity;

    TransferClickListener5(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactCountC++;

        if(activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany),
                    activity.getString(R.string.tryAgainAfter30Seconds));

            activity.handler.postDelayed(new PaymentRunnable2(this), 30000L);
        } else {
            activity.onSaveContactClicked(4);
        }
    }
}
