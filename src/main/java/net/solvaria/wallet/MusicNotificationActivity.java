/*
 * Posts a media-style notification with play, pause and stop buttons, then finishes. onCreate
 * takes createChannelAndNotify on API 26 and above, which registers a channel first, or
 * showCompatNotification below that. Each path creates three package-scoped broadcast
 * PendingIntents and stores them in fields for the add*Action helpers. It then fills a static
 * builder once and posts the notification under id 3. MusicNotificationActions handles the
 * broadcasts and cancels id 3 through the static notificationManager.
 */
package net.solvaria.wallet;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public class MusicNotificationActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Public and static so that MusicNotificationActions can cancel the notification after this
     * activity has finished. Each launch overwrites it.
     */
    public static NotificationManager notificationManager;
    /**
     * Static, so it outlives this activity. The first launch on API 26 and above fills it, and
     * later launches only rebuild and repost it.
     */
    private static Notification.Builder notificationBuilder;
    /**
     * Plays the same role as notificationBuilder for devices below API 26.
     */
    private static NotificationCompat.Builder compatBuilder;
    /**
     * These fields must be set before the add*Action helpers run, because the helpers read them
     * instead of taking the intent as an argument. Otherwise the action would carry null.
     */
    private PendingIntent pauseIntent;
    private PendingIntent stopIntent;
    private PendingIntent playIntent;

    private int addPauseAction(Notification.Builder notificationBuilder) {

        // Create pause action

        final String name = getString(R.string.pause);
        final int icon = R.drawable.uamp_ic_pause_white_24dp;
        final PendingIntent intent = pauseIntent;

        final Notification.Action action =
                new Notification.Action(icon, name, intent);

        notificationBuilder.addAction(action);

        // Index 1 holds only because createChannelAndNotify adds play first and pause second.
        return 1;
    }

    private int addPauseCompatAction(NotificationCompat.Builder compatBuilder) {

        // Create pause action

        final String name = getString(R.string.pause);
        final int icon = R.drawable.uamp_ic_pause_white_24dp;
        final PendingIntent intent = pauseIntent;
        final NotificationCompat.Action action =
                new NotificationCompat.Action(icon, name, intent);

        compatBuilder.addAction(action);

        return 1;
    }

    private void createChannelAndNotify(String channelName, String description) {

        // Repeats the onCreate check because NotificationChannel and the channel-id
        // Notification.Builder constructor need API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create intent to broadcast to receiver
            Intent pauseIn = new Intent("net.solvaria.wallet.pause").setPackage(getPackageName());
            // All three use request code 100. Their actions differ, so each is a separate
            // PendingIntent, and FLAG_UPDATE_CURRENT keeps an earlier one with the same action
            // valid, so the actions added to the static builder on the first call keep working.
            pauseIntent = PendingIntent
                    .getBroadcast(this, 100, pauseIn, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent playIn = new Intent("net.solvaria.wallet.play").setPackage(getPackageName());

            playIntent = PendingIntent
                    .getBroadcast(this, 100, playIn, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent stopIn = new Intent("net.solvaria.wallet.stop").setPackage(getPackageName());

            stopIntent = PendingIntent
                    .getBroadcast(this, 100, stopIn, PendingIntent.FLAG_UPDATE_CURRENT);

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // The id must match the one both builders use. Once a channel with this id exists,
            // creating it again on later launches can change its name and description but not its
            // sound, lights or vibration.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "Wallet_Channel_03",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setDescription(description);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes);
            notificationChannel.setVibrationPattern(new long[]{0, 250, 250, 250});

            //create channel for notification
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

            // Only the first launch in the process builds the actions, so repeated launches do not
            // add duplicates. Play, pause and stop are added in that order, which gives the
            // returned indexes 0, 1 and 2 that setShowActionsInCompactView needs. Reordering these
            // calls without changing the returned values would point the compact view at the wrong
            // buttons.
            if(notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(this, "Wallet_Channel_03");

                int playIndex = addPlayAction(notificationBuilder);

                int pauseIndex = addPauseAction(notificationBuilder);

                int stopIndex = addStopAction(notificationBuilder);

                notificationBuilder
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.wallet_status_bar)
                        .setColor(Color.parseColor("#6B3FA0"))
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(getString(R.string.backgroundMusic))
                        .setStyle(new Notification.MediaStyle()
                                .setShowActionsInCompactView(playIndex, pauseIndex, stopIndex))
                        .build();

            }

            // Posting again under id 3 replaces the notification already shown rather than adding
            // a second one.
            notificationManager.notify(3, notificationBuilder.build());

        }

    }

    /**
     * Returns 0 because createChannelAndNotify calls it before the pause and stop helpers.
     */
    private int addPlayAction(Notification.Builder notificationBuilder) {

        // Create play action

        final String name = getString(R.string.play);
        final int icon = R.drawable.uamp_ic_play_arrow_white_24dp;
        final PendingIntent intent = playIntent;

        final Notification.Action action =
                new Notification.Action(icon, name, intent);

        notificationBuilder.addAction(action);

        return 0;
    }

    /**
     * Compat version of addPlayAction. showCompatNotification ignores the returned index because
     * the compat notification sets no media style.
     */
    private int addPlayCompatAction(NotificationCompat.Builder compatBuilder) {

        // Create play action

        final String name = getString(R.string.play);
        final int icon = R.drawable.uamp_ic_play_arrow_white_24dp;
        final PendingIntent intent = playIntent;

        final NotificationCompat.Action previousAction =
                new NotificationCompat.Action(icon, name, intent);

        compatBuilder.addAction(previousAction);

        return 0;
    }

    private int addStopAction(Notification.Builder notificationBuilder) {

        // Create stop action

        final String name = getString(R.string.stop);
        final int icon = R.drawable.ic_close_black_24dp;

        final PendingIntent intent = stopIntent;

        final Notification.Action action =
                new Notification.Action(icon, name, intent);

        notificationBuilder.addAction(action);

        // The stop action is the third one added, hence index 2.
        return 2;
    }

    private int addStopCompatAction(NotificationCompat.Builder compatBuilder) {

        // Create stop action

        final String name = getString(R.string.stop);
        final int icon = R.drawable.ic_close_black_24dp;
        final PendingIntent intent = stopIntent;
        final NotificationCompat.Action action =
                new NotificationCompat.Action(icon, name, intent);

        compatBuilder.addAction(action);

        return 2;
    }

    private void showCompatNotification() {

        // Below API 26 there is no channel to register, and the channel id passed to
        // NotificationCompat.Builder is ignored there.
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        String pkg = getPackageName();

        // Create intent to broadcast to receiver
        Intent pauseIn = new Intent("net.solvaria.wallet.pause").setPackage(pkg);
        pauseIntent = PendingIntent
                .getBroadcast(this, 100, pauseIn, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIn = new Intent("net.solvaria.wallet.play").setPackage(pkg);

        playIntent = PendingIntent
                .getBroadcast(this, 100, playIn, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIn = new Intent("net.solvaria.wallet.stop").setPackage(pkg);

        stopIntent = PendingIntent
                .getBroadcast(this, 100, stopIn, PendingIntent.FLAG_UPDATE_CURRENT);

        // Built once per process, like notificationBuilder, with play, pause and stop added in the
        // same order. Later launches reuse it as it is.
        if(compatBuilder == null) {
            compatBuilder = new NotificationCompat.Builder(this, "Wallet_Channel_03");

            addPlayCompatAction(compatBuilder);

            addPauseCompatAction(compatBuilder);

            addStopCompatAction(compatBuilder);

            // Public visibility, small icon, colour, message category and maximum priority
            compatBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            compatBuilder.setSmallIcon(R.drawable.wallet_status_bar);
            compatBuilder.setColor(Color.parseColor("#6B3FA0"));
            compatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            compatBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            compatBuilder.build();
        }

        Notification notification = compatBuilder.build();

        notificationManager.notify(3, notification);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_notification);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createChannelAndNotify(getString(R.string.customMusic), getString(R.string.customMusic));

        } else {

           showCompatNotification();

        }

        // The activity only posts the notification, so it finishes at once. The notification and
        // the static fields remain after it is gone.
        MusicNotificationActivity.this.finish();

    }

}
