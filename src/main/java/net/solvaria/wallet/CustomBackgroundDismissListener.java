/*
 * Dialog button handler that closes the dialog and then calls the activity's openDescription,
 * whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomBackgroundDismissListener implements DialogInterface.OnClickListener {

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundDismissListener(CustomBackgroundPaymentActivity customBackgroundActivity) {
        activity = customBackgroundActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openDescription();
    }

}
