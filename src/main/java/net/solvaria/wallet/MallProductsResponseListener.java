/*
 * Receives the product list as a JSON array and chooses one entry by the device locale. It stores
 * that entry's name and price in MallActivity's static fields, then asks the activity to draw them
 * into the given view at the given index. Any JSON problem is reported through MallActivity's
 * error dialog with the full stack trace.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the product entry for the locale (0 English, 1 zh_HK/zh_TW, 2 zh_CN) and shows its name
 * and unit price under the product image.
 */
class MallProductsResponseListener implements Response.Listener<JSONArray> {
    final MallActivity activity;
    final TextView view;
    final int index;

    MallProductsResponseListener(MallActivity activity, TextView view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onResponse(JSONArray response) {
        Locale locale = Locale.getDefault();
        // The match uses contains() on Locale.toString(), so longer forms that hold zh_HK or zh_TW
        // also give index 1.
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW")) {
            MallActivity.productIndex = 1;
        } else if (locale.toString().contains("zh_CN")) {
            MallActivity.productIndex = 2;
        } else {
            MallActivity.productIndex = 0;
        }
        try {
            // This throws JSONException when the array has no entry at the chosen index, for
            // example a one-entry array on a zh_CN device, which needs index 2.
            JSONObject json = response.getJSONObject(MallActivity.productIndex);
            MallActivity.productInfo = json.getString("productName");
            MallActivity.price = json.getString("unitPrice");
            MallActivity.accessShowPrice(activity, view, index);
        } catch (JSONException e) {
            // The stack trace is written into a string so it can be shown as the dialog text.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            MallActivity.accessShowErrorDialog(activity, "JSONException", sw.toString());
        }
    }
}
