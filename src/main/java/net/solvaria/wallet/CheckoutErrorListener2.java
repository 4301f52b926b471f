/*
 * Volley error handler for a checkout request. It shows a payment-failed alert when the server
 * answered HTTP 403 or when reading the error throws; other status codes pass without any alert.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;

class CheckoutErrorListener2 implements Response.ErrorListener {

    final CheckoutActivity checkoutActivity;

    CheckoutErrorListener2(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    // Handle error
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // When error.networkResponse.data is null, no alert is shown. A NullPointerException anywhere here
            // shows the same alert through the catch.
            if (error.networkResponse.data != null) {
                // The status code is turned into text for the comparison with "403". Statuses such
                // as 401 or 500 show nothing.
                String errorString = String.valueOf(error.networkResponse.statusCode);
                String responseString = new String(error.networkResponse.data, "UTF-8");

                if (errorString.equals("403")) {
                    checkoutActivity.showPaymentCancelAlert(checkoutActivity.getString(R.string.chargeFail));
                }
            }
        } catch (UnsupportedEncodingException | NullPointerException e) {
            checkoutActivity.showPaymentCancelAlert(checkoutActivity.getString(R.string.chargeFail));
        }
    }
}
