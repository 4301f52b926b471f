/*
 * Dialog listener for a pay choice: positive enables back navigation, clears the record flag and
 * requests the pay value, in that order; negative returns to pay input.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PayDialogClickListener implements DialogInterface.OnClickListener {

    private final PayActivity payActivity;

    PayDialogClickListener(final PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The neutral button matches neither case and is ignored.
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                payActivity.allowBack = true;
                payActivity.clearRecordFlag();
                payActivity.requestPayValue();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                payActivity.goToInputPay();
                break;
        }
    }
}
