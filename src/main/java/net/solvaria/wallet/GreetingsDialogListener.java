/*
 * Dialog button handler for the greetings screen. The positive button calls openNextScreen, and
 * every other button leaves the screen as it is.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class GreetingsDialogListener implements DialogInterface.OnClickListener {

    final GreetingsActivity greetingsActivity;

    GreetingsDialogListener(GreetingsActivity greetingsActivity) {
        this.greetingsActivity = greetingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(which == DialogInterface.BUTTON_POSITIVE) {
            greetingsActivity.openNextScreen();
            }

    }

}
