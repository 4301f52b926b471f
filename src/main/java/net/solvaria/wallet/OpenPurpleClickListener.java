package net.solvaria.wallet;

import android.view.View;

class OpenPurpleClickListener implements View.OnClickListener {

    final OpenActivity activity;

    OpenPurpleClickListener(OpenActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.openVipDescription("purple");
    }
}
