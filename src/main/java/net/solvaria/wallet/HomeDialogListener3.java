package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeDialogListener3 implements DialogInterface.OnClickListener{

    final HomeActivity activity;

    HomeDialogListener3(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     */
    @Override
    public void onClick(final DialogInterface dialog, int which){
        activity.setReceiveOnboardingShown();

        dialog.dismiss();
        activity.openQrGenerate();
    }
}
