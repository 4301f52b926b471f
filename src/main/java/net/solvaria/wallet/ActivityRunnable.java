package net.solvaria.wallet;

class ActivityRunnable implements Runnable {
    final TransferAddContactClickListener owner;   // Reference to the listener that posted it.

    ActivityRunnable(TransferAddContactClickListener mOwnerActivity) { // Constructor for the ActivityRunnable class.
        this.owner = mOwnerActivity;
    }

    /**
     * This method is called when the runnable is run.
     */
    @Override
    public void run() {
        // Re-enables the save buttons that the listener disabled.
        owner.activity.enableSaveButtons();
    }
}
