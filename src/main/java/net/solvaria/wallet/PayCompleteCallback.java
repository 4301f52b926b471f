package net.solvaria.wallet;

import com.android.volley.Response;

class PayCompleteCallback implements Response.Listener<String>{

    final PayActivity activity;

    PayCompleteCallback(PayActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response){
        activity.hideProgress();
        activity.requestExpenseHistory();
    }
}
