package net.solvaria.wallet;

import com.android.volley.Response;

class PaySuccessListener implements Response.Listener<String> {

    final PayActivity activity;

    PaySuccessListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.requestSetStat();
    }
}
