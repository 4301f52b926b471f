/*
 * Dialog button handler for MainActivity that dismisses the dialog and then calls forceExit on the
 * activity, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class MainDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.forceExit();
    }
}
