/*
 * Re-enables the verify button of the activity reached through the handler, as a Runnable that can
 * be posted to run later.
 */
package net.solvaria.wallet;

class EnableButtonRunnable2 implements Runnable {
    final VerifyPasswordResponseHandler owner;

    EnableButtonRunnable2(VerifyPasswordResponseHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.activity.verifyButton.setEnabled(true);
    }

}
