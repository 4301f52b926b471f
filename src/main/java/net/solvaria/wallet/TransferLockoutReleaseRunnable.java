package net.solvaria.wallet;

class TransferLockoutReleaseRunnable implements Runnable {
    final TransferLockoutClickListener listener;

    TransferLockoutReleaseRunnable(TransferLockoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener's field to re-enable the save buttons.
        listener.activity.enableSaveButtons();
    }
}
