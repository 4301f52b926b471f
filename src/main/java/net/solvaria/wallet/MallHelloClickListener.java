/*
 * On every click, shows a toast with "Hello" and an empty second argument, ignoring which view was
 * clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class MallHelloClickListener implements View.OnClickListener {
    final MallActivity activity;

    MallHelloClickListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showToast("Hello", "");
    }
}
