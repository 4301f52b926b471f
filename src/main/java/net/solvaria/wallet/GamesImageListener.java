/*
 * Image callback for a game button: a non-null bitmap is shown on the button and requestGameImage
 * is called again with the same activity, button and URL, while a null bitmap does nothing.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.graphics.Bitmap;
import android.widget.ImageButton;

class GamesImageListener implements Response.Listener<Bitmap> {

	final ImageButton button;
	final String imageUrl;
	final GamesActivity activity;
	GamesImageListener(GamesActivity act, ImageButton btn, String url) {
		super();
		button = btn;
		imageUrl = url;
		activity = act;
	}

	@Override
	public void onResponse(Bitmap arg0) {
		if (arg0 != null) {
			button.setImageBitmap(arg0);
			GamesActivity.requestGameImage(activity, button, imageUrl);
		}
	}
}
