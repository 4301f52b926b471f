/*
 * Handles a loaded product image for one mall slot: a null bitmap hides that slot's button and
 * label, and any other bitmap is shown on the button before the activity selects the product path
 * and loads the label text for the same position.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class MallImageListener implements Response.Listener<Bitmap> {

    final MallActivity mallActivity;
    final ImageButton button;
    final TextView textView;
    /**
     * Index of the product slot, passed unchanged to both MallActivity accessors.
     */
    final int position;

    MallImageListener(MallActivity mallActivity, ImageButton button, TextView textView, int position) {
        this.mallActivity = mallActivity;
        this.button = button;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onResponse(Bitmap response) {
        // GONE removes both views from the layout, so an empty slot takes no space.
        if (response == null) {
            button.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

        } else {
            button.setImageBitmap(response);
            MallActivity.accessSelectProductPath(mallActivity, position);
            MallActivity.accessLoadProductInfo(mallActivity, textView, position);
        }
    }
}
