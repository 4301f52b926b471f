/*
 * Error handler for the games request that does nothing. After a failure, the game button keeps
 * whatever click handler it already had.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GamesErrorListener2 implements Response.ErrorListener {
    final GamesActivity activity;

    GamesErrorListener2(GamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
