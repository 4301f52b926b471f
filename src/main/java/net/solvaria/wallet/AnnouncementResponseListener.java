/*
 * Handles the announcement check: when the body contains the announcement marker,
 * AnnouncementActivity switches to the announcement layout and shows the text after the marker in
 * size-20 white type; any other body sends the user to sign-in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

class AnnouncementResponseListener implements Response.Listener<String> {

	final AnnouncementActivity activity;
	AnnouncementResponseListener(AnnouncementActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String arg0) {
		if (arg0.contains("Announcement is found")){
			// The layout must be set first, because the findViewById calls below only find views
			// in the layout that is currently set.
			activity.setContentView(R.layout.activity_announcement);
			activity.imageView = (ImageView) activity.findViewById(R.id.maintenanceView);
			activity.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.maintainance));
			activity.announcementView = (TextView) activity.findViewById(R.id.announcementView);
			activity.announcementView.setTextSize(20);
			activity.announcementView.setTextColor(Color.WHITE);
			// Text after the 21-character "Announcement is found" marker
			activity.announcementView.setText(arg0.substring(21, arg0.length()));
		}else{
			activity.openSignIn();
		}
	}
}
