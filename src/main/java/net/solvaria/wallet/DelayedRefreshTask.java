/*
 * Runnable that, when run, re-enables the save buttons on the activity reached through the held
 * TransferCheckClickListener.
 */
package net.solvaria.wallet;

class DelayedRefreshTask implements Runnable {
    final TransferCheckClickListener clickListener;

    DelayedRefreshTask(TransferCheckClickListener transferCheckClickListener) {
        this.clickListener = transferCheckClickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.enableSaveButtons();
    }
}
