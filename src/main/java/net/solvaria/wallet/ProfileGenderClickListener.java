package net.solvaria.wallet;

import android.view.View;

class ProfileGenderClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileGenderClickListener(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFemaleChoiceDialog(activity.getString(R.string.selectFemaleGender));
    }
}
