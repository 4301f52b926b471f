package net.solvaria.wallet;

class TransferFingerprintDateListener implements c.a.a.s.b_2<String> {

    final TransferFingerprintActivity activity;

    TransferFingerprintDateListener(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // The transfer failed: keep the 19 characters after the "lastTransactionDate:" label and
        // show the failure.
        int indexOfDate = response.indexOf("lastTransactionDate:");
        if (indexOfDate >= 0) {
            activity.lastTransactionDate = response.substring(indexOfDate + 20, indexOfDate + 20 + 19);
        }
        activity.completeFailedTransfer();
    }
}
