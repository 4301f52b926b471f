package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GamesErrorListener implements Response.ErrorListener {

    final GamesActivity activity;

    GamesErrorListener(GamesActivity activity){
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error the request error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //----------------------------------------------------------------------------------------//
        //IGNORE THE ERROR
    }
}
