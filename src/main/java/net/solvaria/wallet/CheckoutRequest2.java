/*
 * Volley string request that submits a checkout order. It authenticates with HTTP Basic
 * credentials, built from the wallet username resource and the static CheckoutActivity.password.
 * It posts the buyer details, the cart contents as JSON strings and the delivery charge as form
 * parameters.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class CheckoutRequest2 extends StringRequest {

    final CheckoutActivity checkoutActivity;

    CheckoutRequest2(CheckoutActivity checkoutActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = checkoutActivity.getString(R.string.walletUsername) + ":" + CheckoutActivity.password;
        // NO_WRAP keeps the Base64 output on one line; a line break inside the header value would
        // corrupt the Authorization header.
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<>();

        parameters.put("username", "sampleshop");
        parameters.put("deductValueString", Integer.toString(checkoutActivity.totalPrice));
        // A new order id is drawn each time getParams runs and is written back to the activity, so
        // each build of the body carries a different id. nextInt(900000) + 100000 always gives a
        // six-digit number from 100000 to 999999.
        checkoutActivity.orderId = (new SecureRandom().nextInt(900000) + 100000);
        parameters.put("orderId", Integer.toString(checkoutActivity.orderId));
        parameters.put("fullName", checkoutActivity.fullName);
        parameters.put("phoneNumber", checkoutActivity.phoneNumber);
        parameters.put("address", checkoutActivity.address);

        parameters.put("productsInShoppingCart", checkoutActivity.productIdsJson());
        parameters.put("productNamesInShoppingCart", checkoutActivity.productNamesJson());
        parameters.put("productQuantitiesInShoppingCart", checkoutActivity.productQuantitiesJson());
        parameters.put("productUnitPricesInShoppingCart", checkoutActivity.productUnitPricesJson());
        parameters.put("deliveryCharge", Integer.toString(checkoutActivity.deliveryCharge));

        return parameters;
    }
}
