/*
 * QR reader callback: stores each decoded message in VisionActivity's pendingPayload, then calls
 * showMessageOnUi.
 */
package net.solvaria.wallet;

import github.nisrulz.qreader.QRDataListener;

class QrScanListener implements QRDataListener {

    final VisionActivity activity;

    QrScanListener(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String message) {
        activity.pendingPayload = message;
        activity.showMessageOnUi();
    }
}
