package net.solvaria.wallet;

import android.view.View;

class GooglePlaySettingsClickListener2 implements View.OnClickListener {

    final GooglePlaySettingsActivity activity;

    GooglePlaySettingsClickListener2(GooglePlaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showHowto(activity.getString(R.string.howtoDoGooglePlaySettings));
    }
}
