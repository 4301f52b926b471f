package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Watch a rewarded video?": yes opens RewardedVideoActivity, which leads to the games; no closes
 * the dialog.
 */
class HomeRewardedVideoDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeRewardedVideoDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(activity, RewardedVideoActivity.class));
            activity.finish();
        }
    }
}
