/*
 * Volley string request that sends a donation to the server using HTTP Basic authentication. The
 * user name comes from a string resource and the password from the static
 * DonationCompleteActivity.password, which must be set before the request is queued. The form body
 * is built from the activity's donationCharge.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class DonationRequest4
  extends StringRequest
{
  final DonationCompleteActivity activity;
  
  DonationRequest4(DonationCompleteActivity donationCompleteActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
  {
    super(method, url, listener, errorListener);
    this.activity = donationCompleteActivity;
  }
  
  @Override
  public Map<String, String> getHeaders()
  {
    HashMap headers = new HashMap();
    String username = this.activity.getString(R.string.walletUsername);
    String password = DonationCompleteActivity.password;
    // NO_WRAP keeps the encoded credentials on one line; the default flag would insert line breaks
    // that do not belong in a header value.
    String auth = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
    headers.put("Authorization", auth);
    return headers;
  }
  
  @Override
  protected Map<String, String> getParams()
  {
    HashMap params = new HashMap();
    // The same donationCharge value is sent under both inDonation and donationCharge, with a fixed
    // "donation" marker between them.
    params.put("inDonation", this.activity.donationCharge);
    params.put("donation", "donation");
    params.put("donationCharge", this.activity.donationCharge);
    return params;
  }
}
