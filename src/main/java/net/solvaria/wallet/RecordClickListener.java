/*
 * Click handler that calls goToSignIn on the record activity for every tap.
 */
package net.solvaria.wallet;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final RecordActivity activity;

    RecordClickListener(final RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    public void onClick(final View view) {
        this.activity.goToSignIn();
    }
}
