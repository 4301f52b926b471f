/*
 * Click handler that passes its MallActivity, together with MallActivity.isMember as read at click
 * time, to MallActivity.accessOpenAddress.
 */
package net.solvaria.wallet;

import android.view.View;

class MallClickListener2 implements View.OnClickListener {

    final MallActivity activity;

    MallClickListener2(MallActivity mallActivity) {
        activity = mallActivity;
    }

    @Override
    public void onClick(View v) {
        MallActivity.accessOpenAddress(activity, MallActivity.isMember);
    }
}
