/*
 * Click handler that opens the activity's gender choice dialog, passing the selectMaleGender
 * string resource as its text.
 */
package net.solvaria.wallet;

import android.view.View;

class ProfileMaleClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileMaleClickListener(final ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showMaleChoiceDialog(this.activity.getString(R.string.selectMaleGender));
    }
}
