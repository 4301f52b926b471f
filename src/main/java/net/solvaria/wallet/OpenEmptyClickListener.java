package net.solvaria.wallet;

import android.view.View;

class OpenEmptyClickListener implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenEmptyClickListener(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
