package net.solvaria.wallet;

import com.android.volley.Response;

class CustomMusicCallbackListener implements Response.Listener<String> {

    final CustomMusicPaymentCompleteActivity activity;
    /**
     * Title and detail are captured at construction and shown later as "title (detail)".
     */
    final String title;
    final String detail;

    CustomMusicCallbackListener(CustomMusicPaymentCompleteActivity activityRef, String titleRef, String detailRef) {
        activity = activityRef;
        title = titleRef;
        detail = detailRef;
    }

    @Override
    public void onResponse(String response) {
        // The response text is ignored. Any reply shows the unlock message, the tick and the home
        // button.
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customMusic));
        activity.timeView.setText(title + " (" + detail + ")");
        activity.showToast(activity.getString(R.string.congratulation),activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customMusic));

        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
