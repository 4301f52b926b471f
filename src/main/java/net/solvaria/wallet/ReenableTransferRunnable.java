/*
 * Delayed task posted by TransferClickListener4. When it runs, it re-enables the transfer screen's
 * save buttons through that listener's activity field.
 */
package net.solvaria.wallet;

class ReenableTransferRunnable
    implements Runnable
{

    final TransferClickListener4 transfer;

    ReenableTransferRunnable(TransferClickListener4 transferclicklistener4)
    {
        super();
        transfer = transferclicklistener4;
    }

    @Override
    public void run()
    {
        transfer.activity.enableSaveButtons();
    }
}
