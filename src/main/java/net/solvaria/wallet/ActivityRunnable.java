package net.solvaria.wallet;

class ActivityRunnable implements Runnable {
    final DelayedRefreshTask owner;   // Reference to the owning task.

    ActivityRunnable(DelayedRefreshTask mOwnerActivity) { // Constructor for the ActivityRunnable class.
        this.owner = mOwnerActivity;
    }

    /**
     * This method is called when the runnable is run.
     */
    @Override
    public void run() {
        // Goes through the task's own owner field, so the task and its owner must both be non-null
        // when this runs.
        owner.owner.runDelayedAction();
    }
}
