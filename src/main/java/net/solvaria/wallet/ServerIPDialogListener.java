package net.solvaria.wallet;

import android.content.DialogInterface;

class ServerIPDialogListener implements DialogInterface.OnClickListener {
    final ServerIPActivity serverIPActivity;   // Reference to the parent activity.

    ServerIPDialogListener(ServerIPActivity serverIPActivity) { // Constructor for the ServerIPDialogListener class.
        this.serverIPActivity = serverIPActivity;
    }

    /**
     * This method is called when a button in the dialog is clicked.
     *
     * @param dialog The DialogInterface that is clicked.
     * @param which The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative calls killApp and positive continues offline. Neutral or any other value
        // matches no case and is ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                    serverIPActivity.killApp();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                serverIPActivity.openOffline();
                break;
        }
    }
}
