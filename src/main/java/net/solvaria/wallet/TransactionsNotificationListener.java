/*
 * Handles the transactions-notification switch. After the optional click sound, it stores the new
 * state twice: once through setPreferenceFlag under transactionsNotificationKey, and once in the
 * default shared preferences under transactionsNotificationSettingsPrefsName.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

class TransactionsNotificationListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    TransactionsNotificationListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (this.activity.soundEnabled) {
            if (SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.button29);
            }
            SettingsActivity.player.start();
        }

        if (b) {
            SettingsActivity.setPreferenceFlag(this.activity, true, this.activity.transactionsNotificationKey);
        } else {
            SettingsActivity.setPreferenceFlag(this.activity, false, this.activity.transactionsNotificationKey);
        }

        // This second copy is in the app-wide default preferences, so code reading that store sees
        // the setting. apply writes asynchronously, so the call returns before the value reaches
        // disk.
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
        edit.putBoolean("transactionsNotificationSettingsPrefsName", b);
        edit.apply();

    }
}
