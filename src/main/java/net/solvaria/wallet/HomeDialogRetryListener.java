package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeDialogRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final HomeActivity activity;

    HomeDialogRetryListener(HomeActivity homeactivity)
    {
        super();
        activity = homeactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.openCreatePassword();
    }
}
