/*
 * Volley error listener bound to a CheckoutActivity. onErrorResponse takes no action, so a failed
 * request leaves the activity's views and fields unchanged.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckoutErrorListener3 implements Response.ErrorListener {

    final CheckoutActivity activity;

    CheckoutErrorListener3(CheckoutActivity checkoutActivity) {
        activity = checkoutActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
