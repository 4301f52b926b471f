// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served): it initialises at once and
// takes the video id; it plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, e_2.a_2 listener) {
        // Succeeds at once whatever the key; the real view may report failure through listener.a
        // instead.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            public void a(boolean fullscreen) {
            }

            public void b(boolean show) {
            }

            public void setPlayerStyle(PlayerStyle style) {
            }

            public void a(String id) {
                videoId = id;
            }
        }, false);
    }

    @Override
    public void a(String developerKey, e_2.a_2 listener) {
        initialize(developerKey, listener);
    }
}
