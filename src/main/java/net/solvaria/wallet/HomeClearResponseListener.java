package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Reply of clearTransactions.php: the text is ignored, only the progress bar is hidden.
 */
class HomeClearResponseListener implements Response.Listener<String> {

    final HomeActivity activity;

    HomeClearResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgressBar();
    }
}
