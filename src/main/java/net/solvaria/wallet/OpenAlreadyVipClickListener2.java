/*
 * Click listener that shows an info dialog with the alreadyPurpleVIP message on every click, with
 * no other effect.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener2 implements View.OnClickListener {

    private final OpenActivity openActivity;

    OpenAlreadyVipClickListener2(final OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {
        openActivity.showInfoDialog(openActivity.getString(R.string.alreadyPurpleVIP));
    }
}
