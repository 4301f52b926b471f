package net.solvaria.wallet;

class RefreshRunnable implements Runnable {

    final TransferClickListener2 transferClickListener;

    RefreshRunnable(TransferClickListener2 transferClickListener) {
        this.transferClickListener = transferClickListener;
    }

    @Override
    public void run() {

        // Reaches the transfer screen through the listener's transferActivity field and re-enables
        // the save buttons it disabled.
        transferClickListener.transferActivity.enableSaveButtons();

    }

}
