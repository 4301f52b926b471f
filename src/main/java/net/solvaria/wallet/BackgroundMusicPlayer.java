/*
 * Wraps one lazily created MediaPlayer that loops the track whose path is stored under the custom
 * background music preference. It reports duration, position, state codes and log lines to an
 * optional PlaybackCallback. loadMusic creates and prepares the player, and playMusic starts it
 * along with a single-thread scheduler that pushes the position every second. pause stops the
 * sound but not the scheduler, reset rewinds by reloading the track, and releaseMusic frees
 * everything. The player, scheduler and task fields are read both by the caller and by the
 * scheduler thread.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BackgroundMusicPlayer
    implements PlaybackControl
{

    /**
     * Holds the application context rather than the one passed in, so keeping this object does not
     * hold on to an activity.
     */
    private final Context context;
    private MediaPlayer player;
    private ScheduledExecutorService progressExecutor;
    private Runnable progressTask;
    /**
     * Receives all callbacks and may be null, which is why every notification checks it first.
     */
    PlaybackCallback listener;

    public BackgroundMusicPlayer(Context context1)
    {
        context = context1.getApplicationContext();
    }

    // The key argument is ignored; the stored custom music path is always read
    private String readPreference(String s)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("CustomBackgroundMusicPrefsName", "");
    }

    // Lets the player's helper classes stop the progress updates
    static void cancelProgressUpdates(BackgroundMusicPlayer backgroundmusicplayer, boolean flag)
    {
        backgroundmusicplayer.stopProgressUpdates(flag);
    }

    private void stopProgressUpdates(boolean flag)
    {
        // Does nothing when no ticker is running, so repeated calls, or calls before playMusic,
        // have no effect. With flag true, the listener is also told position 0.
        if (progressExecutor != null)
        {
            // shutdownNow interrupts the running task. Nulling both fields makes the next
            // startProgressTicker build a new executor, because a shut-down executor accepts no
            // new tasks.
            progressExecutor.shutdownNow();
            progressExecutor = null;
            progressTask = null;
            if (flag && listener != null)
            {
                listener.onPosition(0);
                return;
            }
        }
    }

    final void logMessage(String s)
    {
        if (listener != null)
        {
            listener.onLog(s);
        }
    }

    private void prepareMediaPlayer()
    {
        // An existing player is reused, so loadMusic after reset sets the data source on the same
        // instance.
        if (player == null)
        {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MusicCompletionListener(this));
            logMessage("mMediaPlayer = new MediaPlayer()");
        }
    }

    // Reports the playback position once per second
    private void startProgressTicker()
    {
        if (progressExecutor == null)
        {
            progressExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        if (progressTask == null)
        {
            progressTask = new MusicPlayerRunnable(this);
        }
        // An initial delay of 0 sends the current position at once, and after that it is sent
        // every 1000 ms until stopProgressUpdates shuts the executor down.
        progressExecutor.scheduleAtFixedRate(progressTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    final void reportPosition()
    {
        // Nothing is sent while paused or before loading, so the listener keeps the last position
        // it received.
        if (player != null && player.isPlaying())
        {
            int i = player.getCurrentPosition();
            if (listener != null)
            {
                listener.onPosition(i);
                return;
            }
        }
    }

    @Override
    public void releaseMusic()
    {
        if (player != null)
        {
            logMessage("release() and mMediaPlayer = null");
            // The ticker stops before release, so the scheduler thread never queries a released
            // player. Flag false leaves the listener's position as it was.
            stopProgressUpdates(false);
            player.release();
            player = null;
        }
    }

    @Override
    public void loadMusic()
    {
        prepareMediaPlayer();
        // Any exception from setDataSource or prepare is only logged, and control still continues
        // to notifyDuration.
        try
        {
            player.setDataSource(readPreference("getCustomBackgroundMusicPath"));
            player.setLooping(true);
            player.prepare();
        }
        catch (Exception exception)
        {
            logMessage(exception.toString());
        }
        notifyDuration();
        logMessage("initializeProgressCallback()");
    }

    public void notifyDuration()
    {
        // Requires player to be non-null, which loadMusic ensures. The duration is in
        // milliseconds, and toSeconds truncates it for the log: 185500 ms is logged as 185 sec.
        int i = player.getDuration();
        if (listener != null)
        {
            listener.onDuration(i);
            listener.onPosition(0);
            logMessage(String.format("firing setPlaybackDuration(%d sec)", new Object[] {
                Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(i))
            }));
            logMessage("firing setPlaybackPosition(0)");
        }
    }

    @Override
    public boolean isPlaying()
    {
        if (player != null)
        {
            return player.isPlaying();
        } else
        {
            return false;
        }
    }

    @Override
    public void playMusic()
    {
        // Starts only from a non-playing state, so repeated calls neither restart the sound nor
        // add tickers. The listener gets state code 0.
        if (player != null && !player.isPlaying())
        {
            player.start();
            if (listener != null)
            {
                listener.onState(0);
            }
            startProgressTicker();
        }
    }

    @Override
    public void pause()
    {
        // Only a playing player is paused, and the listener gets state code 1. The ticker keeps
        // running, but reportPosition sends nothing while paused.
        if (player != null && player.isPlaying())
        {
            player.pause();
            if (listener != null)
            {
                listener.onState(1);
            }
            logMessage("playbackPause()");
        }
    }

    @Override
    public void reset()
    {
        // player.reset returns the MediaPlayer to its idle state, so loadMusic has to set the
        // source and prepare again. The listener then gets state code 2, and the ticker is stopped
        // with position 0 reported.
        if (player != null)
        {
            logMessage("playbackReset()");
            player.reset();
            loadMusic();
            if (listener != null)
            {
                listener.onState(2);
            }
            stopProgressUpdates(true);
        }
    }
}
