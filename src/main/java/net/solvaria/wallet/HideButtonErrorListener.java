package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.ImageButton;

/**
 * A product image that cannot be loaded hides its button.
 */
class HideButtonErrorListener implements Response.ErrorListener {
    final MallActivity activity;
    final ImageButton button;

    HideButtonErrorListener(MallActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        button.setVisibility(View.GONE);
    }
}
