/*
 * Saves a contact into slot 6, and pauses saving for 30 seconds after too many taps.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferContactClickListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferContactClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactCountC++;
        // Taps 1 to 9 each save the contact. The 10th tap saves nothing: it disables the save
        // buttons, resets the count to 0 and schedules RefreshRunnable3 after 30000 ms.
        if (activity.saveContactCountC >= 10) {
            activity.disableSaveButtons();
            activity.saveContactCountC = 0;
            activity.showToast(activity.getString(R.string.saveContactTooMany), activity.getString(R.string.tryAgainAfter30Seconds));
            activity.handler.postDelayed(new RefreshRunnable3(this), 30000);
        }
        else activity.onSaveContactClicked(6);
    }
}
