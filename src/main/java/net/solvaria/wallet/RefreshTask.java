/*
 * Runnable that, when run, re-enables the save buttons of the activity reached through the
 * activity field of its TransferSaveContactLimitClickListener.
 */
package net.solvaria.wallet;

class RefreshTask implements Runnable {
    final TransferSaveContactLimitClickListener holder;

    RefreshTask(TransferSaveContactLimitClickListener transferSaveContactLimitClickListener) {
        holder = transferSaveContactLimitClickListener;
    }

    @Override
    public void run() {
        holder.activity.enableSaveButtons();
    }
}
