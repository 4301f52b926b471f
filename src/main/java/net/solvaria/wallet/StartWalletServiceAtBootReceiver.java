/*
 * Starts ScheduledService whenever this receiver fires, unless the user has turned off transaction
 * notifications. On Android 8.0 and later the service is started as a foreground service, and on
 * older versions as a plain one.
 */
package net.solvaria.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

public class StartWalletServiceAtBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(context);
        boolean checked = sharedPrefs2.getBoolean("transactionsNotificationSettingsPrefsName", true);
        // A missing preference counts as true, so a fresh install starts the service and only an
        // explicit false stops it.
        if (!checked) return;

        final Intent serviceIntent = new Intent(context, ScheduledService.class);
        // setPackage limits the intent to this app's package.
        serviceIntent.setPackage("net.solvaria.wallet");

        IntentFilter lockedBootCompletedFilter = new IntentFilter(Intent.ACTION_LOCKED_BOOT_COMPLETED);
        context.registerReceiver(null, lockedBootCompletedFilter);

        IntentFilter bootCompletedFilter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
        context.registerReceiver(null, bootCompletedFilter);

        IntentFilter rebootFilter = new IntentFilter(Intent.ACTION_REBOOT);
        context.registerReceiver(null, rebootFilter);

        IntentFilter lockedUnlockedFilter = new IntentFilter(Intent.ACTION_USER_UNLOCKED);
        context.registerReceiver(null, lockedUnlockedFilter);

        // From API 26 background service starts are restricted, so startForegroundService is used;
        // the service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }

    }
}
