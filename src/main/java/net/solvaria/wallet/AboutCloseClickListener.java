package net.solvaria.wallet;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    /**
     * Tapping close goes back.
     */
    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
