package net.solvaria.wallet;

import android.view.View;
import android.widget.ImageButton;

class ShoppingCartHideButtonListener implements c.a.a.s.a_2 {
    final ShoppingCartActivity activity;
    final ImageButton button;

    ShoppingCartHideButtonListener(ShoppingCartActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void a(c.a.a.x error) {
        button.setVisibility(View.GONE);
    }
}
