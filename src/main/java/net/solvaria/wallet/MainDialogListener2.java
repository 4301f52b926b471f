/*
 * Handles the buttons of a MainActivity dialog: positive calls openOffline, negative calls
 * forceExit, and any other button, such as neutral, does nothing.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class MainDialogListener2 implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.openOffline();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.forceExit();
                break;
        }
    }

}
