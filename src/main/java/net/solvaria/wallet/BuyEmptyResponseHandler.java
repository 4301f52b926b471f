package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BuyEmptyResponseHandler implements Response.ErrorListener {

    final BuyActivity buyActivity;

    BuyEmptyResponseHandler(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
