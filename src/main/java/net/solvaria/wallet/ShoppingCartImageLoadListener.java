/*
 * When a product image arrives, shows it on the button, makes the button clickable and loads the
 * product's details into the text view. All of this uses the same list position.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.TextView;

class ShoppingCartImageLoadListener implements Response.Listener<Bitmap> {
    final ShoppingCartActivity activity;
    final ImageButton button;
    final TextView view;
    final int position;

    ShoppingCartImageLoadListener(ShoppingCartActivity activity, ImageButton button, int position, TextView view) {
        this.activity = activity;
        this.button = button;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onResponse(Bitmap response) {
        // A null bitmap leaves the button with no image and no click handler.
        if (response != null) {
            button.setImageBitmap(response);
            button.setOnClickListener(new ItemClickListener(this));
            // The JSON path for this position is set before its product info is loaded.
            activity.setProductJsonPath(position);
            activity.loadProductInfo(view, position);
        }
    }
}
