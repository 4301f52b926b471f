/*
 * Success callback for ProfileActivity. It stores the reply as the gender, refreshes the gender
 * button, then hides progress.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseListener2 implements Response.Listener<String> {

    final ProfileActivity activity;

    ProfileResponseListener2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        // Leading and trailing whitespace, such as a trailing newline, is removed before
        // updateGenderButton reads the value.
        activity.gender = s.trim();
        activity.updateGenderButton();
        activity.hideProgress();
    }
}
