/*
 * Acts only on the positive button (DialogInterface.BUTTON_POSITIVE, -1) by showing the
 * please-consider dialog; the negative and neutral buttons do nothing.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CastValueDescriptionDialogListener implements DialogInterface.OnClickListener {
    final CastValueDescriptionActivity activity;

    CastValueDescriptionDialogListener(CastValueDescriptionActivity castValueDescriptionActivity) {
        this.activity = castValueDescriptionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            this.activity.showPleaseConsiderDialog();
        }
    }
}
