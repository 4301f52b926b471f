package net.solvaria.wallet;

import android.view.View;
import android.widget.ImageView;

/**
 * On a request error, hides the given image view and reports nothing else.
 */
class BuyImageHideListener implements c.a.a.s.a_2 {
    final BuyActivity activity;
    final ImageView view;

    BuyImageHideListener(BuyActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(c.a.a.x error) {
        view.setVisibility(View.GONE);
    }
}
