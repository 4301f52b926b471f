package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener2 implements Response.ErrorListener {

    final PayActivity activity;

    PayErrorListener2(PayActivity activity){
        this.activity = activity;
    }

    /**
     * The payment is already made when the mission count is sent, so a failed count still shows
     * the success result, as a failed stat does.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        activity.hideProgress();

        activity.showSuccessResult();
    }
}
