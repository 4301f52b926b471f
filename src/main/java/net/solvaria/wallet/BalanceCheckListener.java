/*
 * Handles the balance reply for CustomMusicPaymentActivity: it stores the reply, then either
 * alerts about insufficient value or blocks back navigation and submits the payment, and in both
 * cases hides the progress bar.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class BalanceCheckListener
  implements Response.Listener<String>
{
  final CustomMusicPaymentActivity activity;
  
  BalanceCheckListener(CustomMusicPaymentActivity customMusicPaymentActivity)
  {
    this.activity = customMusicPaymentActivity;
  }
  
  @Override
  public void onResponse(String response)
  {
    this.activity.transactionValue = response;
    // The reply is compared as a float with the fixed threshold 400, so "399.5" gives the alert
    // and "400" submits; a reply that is not numeric makes parseFloat throw NumberFormatException
    // before hideProgress runs.
    if (Float.parseFloat(this.activity.transactionValue) < Float.parseFloat("400")) {
      this.activity.showSecurityAlertOk(this.activity.getString(R.string.notHaveSufficientValue));
    } else {
      this.activity.backDisabled = true;
      this.activity.submitPayment();
    }
    this.activity.hideProgress();
  }
}
