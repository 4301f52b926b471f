/*
 * On a successful profile reply, marks the gift as opened, calls notifyBraveToHero and hides
 * progress; the reply text itself is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseCallback implements Response.Listener<String> {

    final ProfileActivity activity;

    ProfileResponseCallback(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.giftOpened = true;
        activity.notifyBraveToHero();
        activity.hideProgress();
    }

}
