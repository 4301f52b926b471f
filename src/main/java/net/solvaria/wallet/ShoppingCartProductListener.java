package net.solvaria.wallet;

import com.android.volley.Response;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShoppingCartProductListener implements Response.Listener<JSONArray> {
    final ShoppingCartActivity activity;
    final int index;
    final TextView view;

    ShoppingCartProductListener(ShoppingCartActivity activity, int productIndex, TextView receiver) {
        this.activity = activity;
        this.index = productIndex;
        this.view = receiver;
    }

    @Override
    public void onResponse(JSONArray response) {
        Locale locale = Locale.getDefault();
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW")) {
            ShoppingCartActivity.lastProductCount = 1;
        } else if (locale.toString().contains("zh_CN")) {
            ShoppingCartActivity.lastProductCount = 2;
        } else {
            ShoppingCartActivity.lastProductCount = 0;
        }
        JSONObject json;
        try {
            json = response.getJSONObject(ShoppingCartActivity.lastProductCount);
            ShoppingCartActivity.productName = json.getString("productName");
            ShoppingCartActivity.productNames[index - 1] = ShoppingCartActivity.productName;
            ShoppingCartActivity.productPrice = json.getString("unitPrice");
            ShoppingCartActivity.unitPrices[index - 1] = ShoppingCartActivity.productPrice;
            activity.bindProductName(view, index);
            activity.showProductSummary(view, ShoppingCartActivity.productName, index);
            activity.addQuantity(index, Integer.parseInt(ShoppingCartActivity.productPrice));
        } catch (JSONException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            activity.showAlert("JSONException", exceptionAsString);
        }
    }
}
