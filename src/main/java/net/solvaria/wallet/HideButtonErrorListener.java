package net.solvaria.wallet;

import android.view.View;
import android.widget.ImageButton;

/**
 * A product image that cannot be loaded hides its button.
 */
class HideButtonErrorListener implements c.a.a.s.a_2 {
    final MallActivity activity;
    final ImageButton button;

    HideButtonErrorListener(MallActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void a(c.a.a.x error) {
        button.setVisibility(View.GONE);
    }
}
