package net.solvaria.wallet;

import com.android.volley.Response;

class VIPPaymentCompleteCallback implements Response.Listener<String> {

    final VIPPaymentCompleteActivity activity;

    VIPPaymentCompleteCallback(VIPPaymentCompleteActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response) {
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
        VIPPaymentCompleteActivity.callShowToast(activity, activity.getString(R.string.congratulation), activity.getString(R.string.youBecome) +
                    " " + activity.vipTitle);

        activity.showSuccessTick();

        //----------------------------------------------------------------------------------------//
        //SHOW THE HOME BUTTON
        activity.showHomeButton();
    }
}
