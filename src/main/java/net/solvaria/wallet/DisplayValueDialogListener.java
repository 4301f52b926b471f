/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DisplayValueDialogListener implements DialogInterface.OnClickListener {

    final DisplayValueActivity activity;

    DisplayValueDialogListener(DisplayValueActivity displayValueActivity) {
        activity = displayValueActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
