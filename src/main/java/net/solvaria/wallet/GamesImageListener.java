package net.solvaria.wallet;

import android.graphics.Bitmap;
import android.widget.ImageButton;
import c.a.a.s.b_2;

class GamesImageListener implements b_2<Bitmap> {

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
	public void a(Bitmap arg0) {
		if (arg0 != null) {
			button.setImageBitmap(arg0);
			GamesActivity.requestGameImage(activity, button, imageUrl);
		}
	}
}
