/*
 * Abstract callback set for media playback, through which a subclass receives the state, position,
 * duration, a log string and completion.
 */
package net.solvaria.wallet;

public abstract class PlaybackCallback {
    abstract void onState(int callback);

    abstract void onPosition(int mediaPlayerCurrentPosition);

    abstract void onDuration(int mediaPlayerDuration);

    abstract void onLog(String videoUrl);

    abstract void onComplete();
}
