package net.solvaria.wallet;

import android.view.View;

class OpenBlackColorClickListener implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenBlackColorClickListener(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View view) {
        openActivity.openVipDescription("black");
    }
}
