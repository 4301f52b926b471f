package net.solvaria.wallet;

import c.a.a.s.b_2;

class RedPocketResponseListener implements b_2<String> {
    final RedPocketActivity activity;

    RedPocketResponseListener(RedPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {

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
