package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShoppingCartErrorListener implements Response.ErrorListener {
    final ShoppingCartActivity activity;

    ShoppingCartErrorListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showAlert("VolleyError", error.getMessage());
    }
}
