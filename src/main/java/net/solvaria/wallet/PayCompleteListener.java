package net.solvaria.wallet;

/**
 * show the payment result and open the next screen once the payment request answers
 */

class PayCompleteListener implements c.a.a.s.b_2<String> {

    final PayActivity activity;

    PayCompleteListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // The response text is ignored; any response shows the result, then moves on.
        activity.hideProgress();
        activity.requestMissionCount();
    }
}
