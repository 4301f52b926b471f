package net.solvaria.wallet;

/**
 * Error path for the transfer request: it clears the result text and shows the failure screen.
 */
class TransferErrorListener3 implements c.a.a.s.a_2 {

    final TransferActivity transferActivity;
    TransferErrorListener3(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Cleared first so the failure screen does not show an earlier date.
        transferActivity.lastTransactionDate = "";
        transferActivity.showFailResult();
    }
}
