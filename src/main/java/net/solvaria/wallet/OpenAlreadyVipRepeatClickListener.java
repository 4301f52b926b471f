/*
 * Click listener that, on every click, shows OpenActivity's info dialog carrying the
 * alreadyPurpleVIP string and does nothing else.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipRepeatClickListener implements View.OnClickListener {

    private final OpenActivity openActivity;

    OpenAlreadyVipRepeatClickListener(final OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {
        openActivity.showInfoDialog(openActivity.getString(R.string.alreadyPurpleVIP));
    }
}
