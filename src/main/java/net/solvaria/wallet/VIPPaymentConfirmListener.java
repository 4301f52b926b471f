/*
 * Dialog button handler on the VIP payment screen. It dismisses the dialog and then calls
 * openOpenActivity, whatever button index it receives.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VIPPaymentConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final VIPPaymentActivity activity;

    VIPPaymentConfirmListener(VIPPaymentActivity vippaymentactivity)
    {
        super();
        activity = vippaymentactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.openOpenActivity();
    }
}
