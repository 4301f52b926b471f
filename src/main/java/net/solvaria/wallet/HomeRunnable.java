/*
 * Wraps restartApp in a Runnable so it can be posted to a handler and run later.
 */
package net.solvaria.wallet;

class HomeRunnable implements Runnable {
    final HomeActivity activity;

    HomeRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void run() {
        this.activity.restartApp();
    }
}
