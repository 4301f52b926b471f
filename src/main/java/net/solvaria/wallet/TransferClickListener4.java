package net.solvaria.wallet;

import android.view.View;

/**
 * Counts save-contact taps on the transfer activity. Taps go to onSaveContactClicked(2) until the
 * count reaches the limit, and then the buttons are locked and a delayed re-enable is posted.
 */
class TransferClickListener4
    implements android.view.View.OnClickListener
{

    final TransferActivity activity;

    TransferClickListener4(TransferActivity transferactivity)
    {
        super();
        activity = transferactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The counter is a field on the activity and is reset only when the limit is reached, so
        // taps add up: taps 1 to 9 save, and tap 10 locks.
        activity.saveContactCountC = activity.saveContactCountC + 1;
        // Too many saves in a row: lock the buttons for 30 seconds
        if (activity.saveContactCountC >= 10)
        {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            // Posted on the activity's handler, so the re-enable runs 30000 ms later on that
            // handler's thread and goes through ReenableTransferRunnable.
            activity.handler.postDelayed(new ReenableTransferRunnable(this), 30000L);
            return;
        } else
        {
            activity.onSaveContactClicked(2);
            return;
        }
    }
}
