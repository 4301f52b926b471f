package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

class HomeRecordClickListener implements View.OnClickListener{

    final HomeActivity activity;

    final SharedPreferences sharedPreferences;

    HomeRecordClickListener(HomeActivity activity, SharedPreferences sharedPreferences){
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        //----------------------------------------------------------------------------------------//
        //DISPLAY THE ONBOARDING FOR TRANSACTION RECORD
        boolean isPrefTrue = sharedPreferences.getBoolean("RecordOnboardingPrefsName", false);
        if (!isPrefTrue) {
            activity.showLocalRecordDialog(activity.getString(R.string.recordOnboarding));
        }
        else {
            //GOTO TRANSACTION RECORD
            activity.openRecord();
        }
    }
}
