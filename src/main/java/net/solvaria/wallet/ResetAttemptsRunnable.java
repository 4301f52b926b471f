package net.solvaria.wallet;

class ResetAttemptsRunnable implements Runnable {
    final TransferClickListener transferClickListener;

    ResetAttemptsRunnable(TransferClickListener tcl) {
        transferClickListener = tcl;
    }

    @Override
    public void run() {
        transferClickListener.activity.enableSaveButtons();
    }
}
