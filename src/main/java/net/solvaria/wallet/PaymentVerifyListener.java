package net.solvaria.wallet;

import com.android.volley.Response;
import android.content.Intent;

class PaymentVerifyListener implements Response.Listener<String> {

    final PaymentActivity activity;
    final int requestCode;
    final int resultCode;
    final Intent data;

    PaymentVerifyListener(PaymentActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Signature is verified")) {
            PaymentActivity.encryptedPartB = response.substring(response.length() - 8, response.length());
            activity.billingClient.handleActivityResult(requestCode, resultCode, data);
        }
        else if (response.contains("Add value password cannot be updated")) {
            activity.showChargeFailAlert(activity.getString(R.string.addValuePasswordNotUpdated));
        }
        else {
            activity.showChargeFailAlert(activity.getString(R.string.verifySignatureFail));
        }
    }
}
