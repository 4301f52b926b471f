/*
 * Reads the server reply as an integer: 1 moves VIPPaymentActivity on to checkPostFingerprint, and
 * any other number reloads the value through getValueByUsername.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VipPaymentResponseListener implements Response.Listener<String> {

    final VIPPaymentActivity activity;

    VipPaymentResponseListener(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // A reply that is not an integer, such as empty text, makes parseInt throw
        // NumberFormatException here.
        if (Integer.parseInt(response) == 1) {
            activity.checkPostFingerprint();

        } else if (Integer.parseInt(response) == 0) {

            activity.getValueByUsername();

        } else {
            activity.getValueByUsername();
        }
    }

}
