/*
 * Dialog listener that sends VIPDescriptionActivity to payment only on the positive button;
 * negative and neutral presses do nothing here.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipDescriptionDialogListener implements DialogInterface.OnClickListener {

    private final VIPDescriptionActivity vipDescriptionActivity;

    VipDescriptionDialogListener(final VIPDescriptionActivity vipDescriptionActivity) {
        this.vipDescriptionActivity = vipDescriptionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            vipDescriptionActivity.goToPayment();
        }
    }
}
