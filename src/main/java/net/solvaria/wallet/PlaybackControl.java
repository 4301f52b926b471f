package net.solvaria.wallet;

/**
 * Interface methods are public, so implementers must declare them public.
 */
public interface PlaybackControl {
    void a();

    void b();

    void reset();

    void pause();

    boolean isPlaying();

    void ja();
}
