/*
 * Routes the two buttons of the amount confirmation dialog back to InputPayActivity. Any other
 * button value falls through the switch and does nothing.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * The amount confirm dialog: "correct" goes on to verifyPayer, "incorrect" closes the dialog so the
 * amount can be typed again.
 */
class InputPayDialogListener implements DialogInterface.OnClickListener {
    final InputPayActivity activity;

    InputPayDialogListener(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is not dismissed on this path.
                activity.verifyPayer();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
