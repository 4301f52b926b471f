package net.solvaria.wallet;

import com.android.volley.Response;

class BalanceCheckListener
  implements Response.Listener<String>
{
  final CustomMusicPaymentActivity activity;
  
  BalanceCheckListener(CustomMusicPaymentActivity paramCustomMusicPaymentActivity)
  {
    this.activity = paramCustomMusicPaymentActivity;
  }
  
  @Override
  public void onResponse(String paramString)
  {
    this.activity.transactionValue = paramString;
    if (Float.parseFloat(this.activity.transactionValue) < Float.parseFloat("400")) {
      this.activity.showSecurityAlertOk(this.activity.getString(R.string.notHaveSufficientValue));
    } else {
      this.activity.backDisabled = true;
      this.activity.submitPayment();
    }
    this.activity.hideProgress();
  }
}
