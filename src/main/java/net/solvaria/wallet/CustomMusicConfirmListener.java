/*
 * Button handler for a dialog that moves the custom music screen on to payment.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomMusicConfirmListener implements DialogInterface.OnClickListener {
    final CustomMusicDescriptionActivity activity;

    CustomMusicConfirmListener(CustomMusicDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button proceeds.
        if (which == -1) activity.goToPayment();
    }
}
