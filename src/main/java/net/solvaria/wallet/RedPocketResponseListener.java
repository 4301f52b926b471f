package net.solvaria.wallet;

import com.android.volley.Response;

class RedPocketResponseListener implements Response.Listener<String> {
    final RedPocketActivity activity;

    RedPocketResponseListener(RedPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if(response.contains("Value is null")) {
            activity.deductedFlag = false;
        } else {
            // Value deducted
            activity.deductedFlag = true;
        }

        activity.setBooleanPref(activity.deductedFlag, RedPocketActivity.encodeBase64("hasDeductedValue"));

        // Proceed to income
        activity.requestIncome();

        activity.hideProgress();
    }
}
