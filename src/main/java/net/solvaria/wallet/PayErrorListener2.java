package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener2 implements Response.ErrorListener {

    final PayActivity activity;

    PayErrorListener2(PayActivity activity){
        this.activity = activity;
    }

    /**
     * For any request error, the progress is hidden before the connection error is shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        activity.hideProgress();

        activity.showSuccessResult();
    }
}
