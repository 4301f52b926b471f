/*
 * Interface for loading, playing, pausing, resetting, querying and releasing music playback.
 */
package net.solvaria.wallet;

public interface PlaybackControl {
    void loadMusic();

    void playMusic();

    void reset();

    void pause();

    boolean isPlaying();

    void releaseMusic();
}
