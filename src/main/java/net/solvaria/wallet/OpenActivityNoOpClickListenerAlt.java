/*
 * Click handler with an empty body, so a tap on a view it is set on changes nothing.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenActivityNoOpClickListenerAlt implements View.OnClickListener {

    final OpenActivity activity;

    OpenActivityNoOpClickListenerAlt(OpenActivity openActivity) {
        activity = openActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
