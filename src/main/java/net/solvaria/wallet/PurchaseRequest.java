/*
 * Volley string request that posts a purchase for the VIP payment screen. Volley calls getHeaders
 * and getParams when it sends the request. Both therefore read the activity's username, amount and
 * lastTransactionDate and the static VIPPaymentActivity.password at send time, not when the
 * request is built.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Make an API request to record a purchase.
 */
class PurchaseRequest extends StringRequest
{
    /**
     * Activity that we're making the API request on behalf of.
     */
    final VIPPaymentActivity activity;

    /**
     * Construct the purchase API request object.
     *
     */
    PurchaseRequest(VIPPaymentActivity newActivity, int type, String url,
                    Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(type, url, responseListener, errorListener);
        this.activity = newActivity;
    }

    /**
     * Add HTTP basic auth to the request.
     */
    @Override
    public Map<String, String> getHeaders()
    {
        HashMap<String, String> headers = new HashMap<>();
        // Basic credentials are the walletUsername resource and the static password joined by a
        // colon, and a null password is sent as the text "null". NO_WRAP keeps the Base64 on one
        // line, as a header value requires.
        String credentials = activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Set parameters for the request.
     *
     * @return  Parameters to set.
     */
    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        // The wallet is always the income side and the activity's user the expense side, with a
        // fixed type of "Purchase".
        params.put("incomeUsername", "Wallet");
        params.put("expenseUsername", activity.username);
        params.put("value", activity.amount);
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Purchase");
        return params;
    }
}
