/*
 * Runnable that re-enables the save buttons through the activity held by the given
 * TransferSaveContactClickListener5.
 */
package net.solvaria.wallet;

class RefreshRunnable2 implements Runnable {
    final TransferSaveContactClickListener5 holder;

    RefreshRunnable2(TransferSaveContactClickListener5 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.enableSaveButtons();
    }
}
