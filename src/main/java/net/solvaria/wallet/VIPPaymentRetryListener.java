/*
 * Dialog button handler that dismisses the dialog and calls openOpenActivity, the same action as
 * VIPPaymentConfirmListener, ignoring the button index.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VIPPaymentRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final VIPPaymentActivity activity;

    VIPPaymentRetryListener(VIPPaymentActivity vippaymentactivity)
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
