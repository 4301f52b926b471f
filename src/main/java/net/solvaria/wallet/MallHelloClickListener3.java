/*
 * On every click, shows a toast with "Hello" and an empty second argument, ignoring which view was
 * clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class MallHelloClickListener3 implements View.OnClickListener {
    final MallActivity activity;

    MallHelloClickListener3(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showToast("Hello", "");
    }
}
