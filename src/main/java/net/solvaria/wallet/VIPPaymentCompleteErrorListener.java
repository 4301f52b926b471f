package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class VIPPaymentCompleteErrorListener implements a_2 {

    final VIPPaymentCompleteActivity activity;

    VIPPaymentCompleteErrorListener(VIPPaymentCompleteActivity activity){
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error the request error
     */
    @Override
    public void a(x error) {
        //----------------------------------------------------------------------------------------//
        //DISPLAY
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youBecome) +
                " " + activity.vipTitle);
        activity.timeView.setText(activity.username +
                " (" + activity.lastTransactionDate + ")");

        //----------------------------------------------------------------------------------------//
        //THE TOAST MESSAGE
        VIPPaymentCompleteActivity.access$600(activity, activity.getString(R.string.congratulation), activity.getString(R.string.youBecome) +
                " " + activity.vipTitle);

        activity.showSuccessTick();

        //----------------------------------------------------------------------------------------//
        //SHOW THE HOME BUTTON
        activity.showHomeButton();
    }
}
