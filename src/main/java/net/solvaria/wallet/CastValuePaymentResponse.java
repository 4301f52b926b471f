package net.solvaria.wallet;

import c.a.a.s.b_2;

class CastValuePaymentResponse implements b_2<String> {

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
    public void a(String response) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
