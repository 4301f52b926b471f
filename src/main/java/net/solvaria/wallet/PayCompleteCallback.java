package net.solvaria.wallet;

import c.a.a.s.b_2;

class PayCompleteCallback implements b_2<String>{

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
    public void a(String response){
        activity.hideProgress();
        activity.requestExpenseHistory();
    }
}
