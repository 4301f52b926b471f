/*
 * Volley string request for the custom-background payment. It sends HTTP Basic credentials made
 * from the walletUsername resource and the activity's static decryptedPassword, and no form
 * fields.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundPaymentRequest3 extends StringRequest
{

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentRequest3(CustomBackgroundPaymentActivity customBackgroundPaymentActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = customBackgroundPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap headers = new HashMap();
        StringBuilder credentials = new StringBuilder();
        credentials.append(activity.getString(R.string.walletUsername));
        credentials.append(":");
        credentials.append(CustomBackgroundPaymentActivity.decryptedPassword);
        // The credentials take the form name:password in default-charset bytes, Base64 with
        // NO_WRAP so the header stays on one line.
        headers.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(credentials.toString().getBytes(), Base64.NO_WRAP)).toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // A fresh empty map each time, so the body carries no parameters and the request is
        // identified only by its URL and header.
        return new HashMap<String, String>();
    }
}
