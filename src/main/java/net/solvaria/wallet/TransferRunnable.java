package net.solvaria.wallet;

class TransferRunnable implements Runnable {

    final SaveContactAttemptListener owner;

    TransferRunnable(SaveContactAttemptListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Re-enables the save buttons after the 30-second lockout.
        owner.transferActivity.enableSaveButtons();
    }
}
