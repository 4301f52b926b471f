package net.solvaria.wallet;

import android.view.View;

class OpenRedClickListener5 implements View.OnClickListener {

    final OpenActivity activity;

    OpenRedClickListener5(OpenActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.openVipDescription("red");
    }
}
