package net.solvaria.wallet;

import android.view.View;

class RedPocketClickListener implements View.OnClickListener {
    final RedPocketActivity activity;

    RedPocketClickListener(RedPocketActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.goToSignIn();
    }
}
