/*
 * Delayed task that calls enableSaveButtons on the transfer activity held by the click listener
 * that posted it, ending the 30-second lock.
 */
package net.solvaria.wallet;

class TransferRetryRunnable implements Runnable {
    final TransferSaveContactAttemptListener listener;

    TransferRetryRunnable(final TransferSaveContactAttemptListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.enableSaveButtons();
    }
}
