package net.solvaria.wallet;

class TransferUnlockRunnable implements Runnable {
    final TransferClickListener6 clickListener;

    TransferUnlockRunnable(TransferClickListener6 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.enableSaveButtons();
    }
}
