package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.ImageView;

/**
 * On a request error, hides the given image view and reports nothing else.
 */
class BuyImageHideListener implements Response.ErrorListener {
    final BuyActivity activity;
    final ImageView view;

    BuyImageHideListener(BuyActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setVisibility(View.GONE);
    }
}
