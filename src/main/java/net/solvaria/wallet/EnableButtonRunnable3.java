/*
 * Runnable that turns the search button back on, reaching the activity through the
 * TransferSearchClickListener it was given.
 */
package net.solvaria.wallet;

class EnableButtonRunnable3 implements Runnable {
    final TransferSearchClickListener holder;

    EnableButtonRunnable3(TransferSearchClickListener transferSearchClickListener) {
        holder = transferSearchClickListener;
    }

    @Override
    public void run() {
        holder.activity.searchButton.setEnabled(true);
    }
}
