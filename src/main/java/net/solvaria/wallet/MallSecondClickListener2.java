/*
 * Click handler that shows a toast titled "Hello" with an empty second text, the same as
 * MallClickListener4.
 */
package net.solvaria.wallet;

import android.view.View;

class MallSecondClickListener2 implements View.OnClickListener {
    final MallActivity activity;

    MallSecondClickListener2(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showToast("Hello", "");
    }
}
