/*
 * Holds a TransferTooManyClickListener and, when run, calls back into that listener's activity. It
 * keeps no state of its own.
 */
package net.solvaria.wallet;

class SaveContactCooldownRunnable implements Runnable {

    final TransferTooManyClickListener listener;

    SaveContactCooldownRunnable(TransferTooManyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Re-enables the save buttons after the 30-second lockout.
        listener.activity.enableSaveButtons();
    }
}
