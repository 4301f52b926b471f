/*
 * Routes the two buttons of a dialog on the cast-value payment screen: positive starts the
 * fingerprint request, negative opens the open page.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CastValueDialogClickListener implements DialogInterface.OnClickListener {

    final CastValuePaymentActivity activity;

    CastValueDialogClickListener(CastValuePaymentActivity castValueActivity) {
        activity = castValueActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as the neutral button, matches no case and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.requestFingerprint();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.openOpenPage();
                break;
        }
    }

}
