package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VIPPaymentCompleteErrorListener implements Response.ErrorListener {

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
    public void onErrorResponse(VolleyError error) {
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
