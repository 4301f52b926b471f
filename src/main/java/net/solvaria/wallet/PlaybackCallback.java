package net.solvaria.wallet;

/**
 * Abstract methods are package-private, so implementations must sit in this package.
 */
public abstract class PlaybackCallback {
    abstract void a(int callback);

    abstract void b(int mediaPlayerCurrentPosition);

    abstract void c(int mediaPlayerDuration);

    abstract void a(String videoUrl);

    abstract void a();
}
