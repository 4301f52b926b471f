/*
 * Dialog button handler for ServerIPActivity whose click just dismisses the dialog, whichever
 * button it is, leaving the activity as it is.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ServerIPDialogListener2 implements DialogInterface.OnClickListener {

    final ServerIPActivity activity;

    ServerIPDialogListener2(ServerIPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
