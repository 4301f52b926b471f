/*
 * Click listener that opens the VIP description in OpenActivity with the theme name "black" on
 * every click.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenBlackThemeClickListener implements View.OnClickListener {

    private final OpenActivity openActivity;

    OpenBlackThemeClickListener(final OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View view) {
        openActivity.openVipDescription("black");
    }
}
