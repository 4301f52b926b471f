package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomBackgroundPaymentErrorListener3 implements Response.ErrorListener {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentErrorListener3(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
