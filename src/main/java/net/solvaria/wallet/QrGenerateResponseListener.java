/*
 * Treats the whole reply as the username and then requests the QR code, so requestQRCode runs
 * after the username is set.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class QrGenerateResponseListener implements Response.Listener<String> {
    final QRGenerateActivity activity;

    QrGenerateResponseListener(QRGenerateActivity qRGenerateActivity) {
        this.activity = qRGenerateActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.setUsernameFromText(response);
        this.activity.requestQRCode();
    }
}
