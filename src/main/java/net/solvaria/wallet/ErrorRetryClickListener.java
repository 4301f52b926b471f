/*
 * Click handler that calls the ErrorActivity's killApp on every tap, whichever view was pressed.
 */
package net.solvaria.wallet;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorRetryClickListener(ErrorActivity errorActivity) {
        activity = errorActivity;
    }

    @Override
    public void onClick(View v) {
        activity.killApp();
    }
}
