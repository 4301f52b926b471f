package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Empty handler for a dialog button that needs no action.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
