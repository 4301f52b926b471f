/*
 * When a product image fails to load, removes its button from the layout. GONE, unlike INVISIBLE,
 * also frees the space the button held.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.ImageButton;

class ShoppingCartHideButtonListener implements Response.ErrorListener {
    final ShoppingCartActivity activity;
    final ImageButton button;

    ShoppingCartHideButtonListener(ShoppingCartActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        button.setVisibility(View.GONE);
    }
}
