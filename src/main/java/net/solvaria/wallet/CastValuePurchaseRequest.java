/*
 * Volley string request that posts a purchase record of fixed value 800 from the activity's user
 * to "Wallet". It authenticates with HTTP Basic credentials joined from the walletUsername
 * resource and the static CastValuePaymentActivity.decryptedPassword.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CastValuePurchaseRequest extends StringRequest {
    final CastValuePaymentActivity activity;

    CastValuePurchaseRequest(CastValuePaymentActivity castValuePaymentActivity, int method, String url, Response.Listener<String> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = castValuePaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The static password is read when the headers are built, so it must hold its value by the
        // time the request is sent.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + CastValuePaymentActivity.decryptedPassword;
        // NO_WRAP keeps the Base64 text on one line, so no line break ends up inside the header
        // value.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("incomeUsername", "Wallet");
        params.put("expenseUsername", this.activity.username);
        params.put("value", "800");
        // Sends whatever date the listeners last stored on the activity: the parsed date after a
        // reply, or an empty string after an error.
        params.put("date", this.activity.lastTransactionDate);
        params.put("type", "Purchase");
        return params;
    }
}
