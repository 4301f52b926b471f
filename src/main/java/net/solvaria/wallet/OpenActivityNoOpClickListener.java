/*
 * Click handler whose body is empty; registering it makes the view clickable while a tap has no
 * effect.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenActivityNoOpClickListener implements View.OnClickListener {

    final OpenActivity activity;

    OpenActivityNoOpClickListener(OpenActivity openActivity) {
        activity = openActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
