package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener4 implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenAlreadyVipClickListener4(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View view) {
        openActivity.showInfoDialog(openActivity.getString(R.string.alreadyRedVIP));
    }
}
