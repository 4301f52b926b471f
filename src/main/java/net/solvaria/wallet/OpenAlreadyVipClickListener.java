package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener implements View.OnClickListener {

    final OpenActivity activity;

    OpenAlreadyVipClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showInfoDialog(activity.getString(R.string.alreadyBlueVIP));

    }
}
