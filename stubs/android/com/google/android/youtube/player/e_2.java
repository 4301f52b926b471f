// Stand-in for the YouTube Android Player API's YouTubePlayer (e_2; not served) as the code names it:
// e_2.a_2 is OnInitializedListener (a(provider, result) is onInitializationFailure) and e_2.c_2 is
// Provider (a(developerKey, listener) is initialize). YouTubePlayer.Provider is the same Provider.
package com.google.android.youtube.player;

public final class e_2 {
    private e_2() {
    }

    public interface a_2 {
        void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored);

        void a(c_2 provider, d_2 result);
    }

    public interface c_2 {
        void a(String developerKey, a_2 listener);
    }
}
