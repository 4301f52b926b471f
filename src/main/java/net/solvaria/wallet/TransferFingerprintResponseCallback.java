package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferFingerprintResponseCallback implements b_2<String> {

    final TransferFingerprintActivity activity;

    TransferFingerprintResponseCallback(TransferFingerprintActivity fingerprintActivity) {
        activity = fingerprintActivity;
    }

    /**
     * Any success reply, whatever its text, hides progress and completes the transfer.
     */
    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.completeSuccessfulTransfer();
    }

}
