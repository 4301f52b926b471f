/*
 * Click listener holding the open screen. Its handler does nothing, so taps have no effect.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener2 implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenClickListener2(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {

    }

}
