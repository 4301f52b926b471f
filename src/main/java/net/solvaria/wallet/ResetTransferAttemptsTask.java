package net.solvaria.wallet;

class ResetTransferAttemptsTask implements Runnable {

    final SaveContactRetryClickListener listener;

    ResetTransferAttemptsTask(SaveContactRetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.transferActivity.enableSaveButtons();
    }
}
