/*
 * Click handler that shows a toast titled "Hello" with an empty second text on every tap.
 */
package net.solvaria.wallet;

import android.view.View;

class MallClickListener4 implements View.OnClickListener {
    final MallActivity activity;

    MallClickListener4(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showToast("Hello", "");
    }
}
