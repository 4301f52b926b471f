package net.solvaria.wallet;

class MusicPlayerRunnable implements Runnable {

    final BackgroundMusicPlayer controller;

    MusicPlayerRunnable(BackgroundMusicPlayer controllerRef) {
        controller = controllerRef;
    }

    @Override
    public void run() {
        // Each run reports the position once and does not reschedule itself.
        controller.reportPosition();
    }
}
