package net.solvaria.wallet;

import android.content.DialogInterface;

class HomePasswordNeededListener
    implements android.content.DialogInterface.OnClickListener
{

    final HomeActivity activity;

    HomePasswordNeededListener(HomeActivity homeactivity)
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
