/*
 * Volley error callback bound to an AddressCompleteActivity; it keeps the activity reference but
 * takes no action on any failed request.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressCompleteErrorListener implements Response.ErrorListener {
    final AddressCompleteActivity activity;

    AddressCompleteErrorListener(AddressCompleteActivity addressCompleteActivity) {
        this.activity = addressCompleteActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
