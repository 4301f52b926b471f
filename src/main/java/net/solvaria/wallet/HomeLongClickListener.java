/*
 * Long-press handler on the home screen. It plays the button sound when sound is enabled, vibrates
 * for one second and marks custom music as pending. It then asks for storage permission when music
 * is unlocked, or otherwise opens the custom music description. Returning true consumes the long
 * press.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

class HomeLongClickListener implements View.OnLongClickListener {
    final HomeActivity activity;

    HomeLongClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.soundEnabled) {
            // The player is created lazily in the activity's static field and reused after that.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound =
                        MediaPlayer.create(activity.getApplicationContext(),
                                R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
        activity.customMusicPending = true;
        if (activity.getPrefBoolean("hasUnlockMusic", false) == true) {
            SharedPreferences CustomBackgroundMusicPrefs =
                    PreferenceManager.getDefaultSharedPreferences(
                            activity.getApplicationContext());
            String source =
                    CustomBackgroundMusicPrefs.getString(
                            "CustomBackgroundMusicPrefsName", "");
            // customMusicPending was set to true just above, so this condition always holds and
            // the permission check runs whenever music is unlocked.
            if (source.isEmpty() || activity.customMusicPending) {
                activity.checkStoragePermission();
            }
        } else {
            activity.openCustomMusicDescription();
        }
        return true;
    }
}
