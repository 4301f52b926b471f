/*
 * Error callback for a payment request: it maps HTTP status codes to alerts and, for other
 * failures, falls back to fetching the last transaction date.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

class PaymentErrorListener4 implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentErrorListener4(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // When the error carries no network response, reading networkResponse.data throws
            // NullPointerException, which is caught below and shown as the charge-failure alert.
            if (error.networkResponse.data != null) {
                String strErrorCode = String.valueOf(error.networkResponse.statusCode);
                @SuppressWarnings("unused") String json = new String(error.networkResponse.data, "UTF-8");
                // The status is compared as text: 403 gives chargeFail and 404 gives
                // duplicateAddValue, while a code such as 500 matches neither and reaches
                // fetchLastTransactionDate.
                if (strErrorCode.equals("403")) {// 403 Forbidden
                    activity.showGenericAlert(activity.getString(R.string.chargeFail));
                    return;
                } else if (strErrorCode.equals("404")) {// 404 duplicate
                    activity.showGenericAlert(activity.getString(R.string.duplicateAddValue));
                    return;
                }
            }
        } catch (UnsupportedEncodingException e) {
            activity.showGenericAlert(activity.getString(R.string.chargeFail));
            return;
        } catch (NullPointerException e) {
            activity.showGenericAlert(activity.getString(R.string.chargeFail));
            return;
        }
        // Reached when the response body is null or the status is neither 403 nor 404.
        activity.fetchLastTransactionDate();
    }
}
