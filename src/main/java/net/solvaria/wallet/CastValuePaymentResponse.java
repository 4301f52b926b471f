package net.solvaria.wallet;

import com.android.volley.Response;

class CastValuePaymentResponse implements Response.Listener<String> {

    final CastValuePaymentActivity activity;

    CastValuePaymentResponse(CastValuePaymentActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
