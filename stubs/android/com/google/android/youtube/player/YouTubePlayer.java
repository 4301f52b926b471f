// Stand-in for the YouTube Android Player API's YouTubePlayer (not served), with the member names the code
// calls: a(boolean) is setFullscreen, b(boolean) setShowFullscreenButton, a(String) loadVideo.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void a(boolean fullscreen);

    void b(boolean show);

    void setPlayerStyle(PlayerStyle style);

    void a(String videoId);

    interface Provider extends e_2.c_2 {
    }

    enum PlayerStyle {
        DEFAULT
    }
}
