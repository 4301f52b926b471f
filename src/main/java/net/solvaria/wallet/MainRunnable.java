/*
 * Runnable that, when run, shows MainActivity's discontinue dialog with the message fixed at
 * construction.
 */
package net.solvaria.wallet;

class MainRunnable implements Runnable {
    final MainActivity activity;
    final String message;

    MainRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showDiscontinueDialog(message);
    }
}
