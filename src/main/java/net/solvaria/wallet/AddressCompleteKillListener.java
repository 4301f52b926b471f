/*
 * Volley error listener that shuts the app down through its address completion activity whenever
 * the request it is attached to fails.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error Response Listener
 */
class AddressCompleteKillListener implements Response.ErrorListener {

    /**
     * The activity whose killApp ends the app; set once.
     */
    final AddressCompleteActivity activity;

    /**
     * Instantiates a new error response listener
     *
     * @param activity the address complete activity
     */
    AddressCompleteKillListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Exits the app when the request fails
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error, of any kind, ends the app.
        activity.killApp();
    }
}
