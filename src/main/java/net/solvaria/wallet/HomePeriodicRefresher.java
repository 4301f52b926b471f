/*
 * Reruns the home screen's foreground transaction fetch every 15 seconds by posting itself back
 * onto the screen's handler.
 */
package net.solvaria.wallet;

class HomePeriodicRefresher implements Runnable{
    final HomeActivity activity;

    HomePeriodicRefresher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshRequested = true;
        activity.fetchTransactionsForeground();
        // Reposting after each fetch turns a single post into a repeating 15000 ms loop.
        activity.sceneHandler.postDelayed(this, 15000);
    }
}
