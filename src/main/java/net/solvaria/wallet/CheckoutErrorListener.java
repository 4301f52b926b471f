/*
 * Error listener whose handler does nothing, so a failed checkout request leaves the screen
 * unchanged and shows no message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckoutErrorListener implements Response.ErrorListener {

    final CheckoutActivity checkoutActivity;

    CheckoutErrorListener(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
