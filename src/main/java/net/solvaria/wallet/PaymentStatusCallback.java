package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentStatusCallback implements Response.Listener<String> {

    final PaymentActivity activity;

    PaymentStatusCallback(PaymentActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response){
        if(Integer.parseInt(response) == 1){
            activity.verifyFingerprintUser();
        }
        else if(Integer.parseInt(response) == 0){
            activity.launchPurchase();
        }
        else{
            activity.verifyFingerprintUser();
        }
    }
}
