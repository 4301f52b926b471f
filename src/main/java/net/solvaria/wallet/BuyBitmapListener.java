/*
 * Volley image listener that puts a downloaded bitmap into the given ImageView, or hides that view
 * when no bitmap arrives.
 */
package net.solvaria.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;

class BuyBitmapListener implements Response.Listener<Bitmap> {
    final BuyActivity activity;
    final ImageView imageView;

    BuyBitmapListener(BuyActivity buyActivity, ImageView qrCodeResultImage) {
        activity = buyActivity;
        imageView = qrCodeResultImage;
    }

    @Override
    public void onResponse(Bitmap response) {
        // A null bitmap sets GONE, so the view takes no layout space instead of leaving a blank
        // area.
        if (response == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(response);
        }
    }
}
