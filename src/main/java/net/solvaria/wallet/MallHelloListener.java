/*
 * Click handler that shows a toast through the MallActivity, with "Hello" as the first argument
 * and an empty second argument.
 */
package net.solvaria.wallet;

import android.view.View;

class MallHelloListener implements View.OnClickListener {
    final MallActivity activity;

    MallHelloListener(MallActivity mallActivity) {
        activity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("Hello", "");
    }
}
