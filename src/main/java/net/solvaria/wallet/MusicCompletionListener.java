package net.solvaria.wallet;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    final BackgroundMusicPlayer controller;

    MusicCompletionListener(BackgroundMusicPlayer controllerRef) {
        controller = controllerRef;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stop progress updates
        BackgroundMusicPlayer.cancelProgressUpdates(controller, true);
        controller.logMessage("MediaPlayer playback completed");

        // Notify listener
        if (controller.listener != null) {
            // State 3 is reported before onComplete. With no listener, only the updates stop and
            // the log line is written.
            controller.listener.onState(3);
            controller.listener.onComplete();
        }
    }
}
