/*
 * Runnable that TransferConfirmClickListener posts after its tenth tap. When it runs, 30 seconds
 * later, it turns the confirm button back on.
 */
package net.solvaria.wallet;

class ReEnableButtonTask implements Runnable {
    final TransferConfirmClickListener clickListener;

    ReEnableButtonTask(TransferConfirmClickListener transferConfirmClickListener) {
        this.clickListener = transferConfirmClickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.confirmButton.setEnabled(true);
    }
}
