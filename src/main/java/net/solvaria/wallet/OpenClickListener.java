package net.solvaria.wallet;

import android.view.View;

class OpenClickListener implements View.OnClickListener {

    final OpenActivity activity;

    OpenClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No action is taken on click
    }
}
