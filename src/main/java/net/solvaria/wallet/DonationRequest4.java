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
  
  DonationRequest4(DonationCompleteActivity paramDonationCompleteActivity, int paramInt, String paramString, Response.Listener paramResponseListener, Response.ErrorListener paramErrorListener)
  {
    super(paramInt, paramString, paramResponseListener, paramErrorListener);
    this.activity = paramDonationCompleteActivity;
  }
  
  @Override
  public Map<String, String> getHeaders()
  {
    HashMap localHashMap = new HashMap();
    String str1 = this.activity.getString(R.string.walletUsername);
    String str2 = DonationCompleteActivity.password;
    String str3 = "Basic " + Base64.encodeToString((str1 + ":" + str2).getBytes(), 2);
    localHashMap.put("Authorization", str3);
    return localHashMap;
  }
  
  @Override
  protected Map<String, String> getParams()
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("inDonation", this.activity.donationCharge);
    localHashMap.put("donation", "donation");
    localHashMap.put("donationCharge", this.activity.donationCharge);
    return localHashMap;
  }
}
