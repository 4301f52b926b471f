/*
 * Click handler for TransferActivity's save-contact button that counts taps in the activity's
 * saveContactCountC field. Taps one to nine call onSaveContactClicked(10); the tenth disables the
 * save buttons, resets the count to zero, shows a wait toast and posts a release runnable to run
 * 30 seconds later.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferLockoutClickListener implements View.OnClickListener {

    final TransferActivity activity;

    TransferLockoutClickListener(TransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactCountC++;
        if (activity.saveContactCountC >= 10) {

            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));

            activity.handler.postDelayed(new TransferLockoutReleaseRunnable(this), 30000L);

        } else {
            activity.onSaveContactClicked(10);
        }
    }
}
