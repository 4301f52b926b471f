/*
 * Dialog button handler that, whatever button is pressed, dismisses the dialog and then calls
 * killApp on ServerIPActivity.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ServerIPDialogListener3 implements  DialogInterface.OnClickListener {

    final ServerIPActivity activity;

    ServerIPDialogListener3(ServerIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.killApp();
    }
}
