/*
 * Volley string request that reports a completed add-value purchase. The header carries Basic
 * credentials from the walletUsername resource and PaymentActivity.decryptedPassword. The form
 * body carries the username, the add-value string, the signature, the data, the order ID, the SKU
 * and encryptedPartB. Volley builds both maps when it sends the request, so these static and
 * instance fields must be set before the request is queued.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest5 extends StringRequest {
    final PaymentActivity activity;

    PaymentRequest5(PaymentActivity paymentActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = paymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap();
        // NO_WRAP keeps the encoded credentials on one line for the header.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("username", PaymentActivity.username);
        hashMap.put("addValueString", PaymentActivity.addValue);
        hashMap.put("signature", this.activity.purchaseSignature);
        hashMap.put("data", this.activity.purchaseData);
        hashMap.put("orderId", PaymentActivity.orderId);
        hashMap.put("addValueSku", PaymentActivity.sku);
        hashMap.put("addValuePassword", PaymentActivity.encryptedPartB);
        return hashMap;
    }
}
