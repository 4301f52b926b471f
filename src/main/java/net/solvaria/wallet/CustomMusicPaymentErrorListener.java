package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error of getFingerprint.php: nothing happens and the purchase screen stays.
 */
class CustomMusicPaymentErrorListener implements Response.ErrorListener {

    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentErrorListener(CustomMusicPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
