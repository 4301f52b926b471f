/*
 * Click listener that opens VIPDescriptionActivity's consider dialog on every click, with no
 * checks of its own.
 */
package net.solvaria.wallet;

import android.view.View;

class VipDescriptionClickListener implements View.OnClickListener {

    private final VIPDescriptionActivity vipDescriptionActivity;

    VipDescriptionClickListener(final VIPDescriptionActivity vipDescriptionActivity) {
        this.vipDescriptionActivity = vipDescriptionActivity;
    }

    @Override
    public void onClick(View view) {
        vipDescriptionActivity.showConsiderDialog();
    }
}
