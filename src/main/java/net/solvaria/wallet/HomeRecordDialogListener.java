package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeRecordDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final HomeActivity activity;

    HomeRecordDialogListener(HomeActivity homeactivity)
    {
        super();
        activity = homeactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        default:
            return;

        case -1: 
            activity.setRecordOnboardingShown();
            break;

        case -2: 
            break;
        }
        dialoginterface.dismiss();
        activity.openRecord();
    }
}
