package net.solvaria.wallet;

class TransferRunnable implements Runnable {

    final TransferTask owner;

    TransferRunnable(TransferTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only forwards to the activity's refreshUi.
        owner.activity.refreshUi();
    }
}
