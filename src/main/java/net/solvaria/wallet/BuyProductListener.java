/*
 * Receives the product list as a JSON array, picks one entry by the device locale, copies its
 * fields into BuyActivity's static product fields and then asks the activity to redraw. A missing
 * entry or field is reported to the user as an alert that shows the full stack trace.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BuyProductListener
  implements Response.Listener<JSONArray>
{
  final BuyActivity activity;
  
  BuyProductListener(BuyActivity buyActivity)
  {
    this.activity = buyActivity;
  }
  
  @Override
  public void onResponse(JSONArray products)
  {
    Locale locale = Locale.getDefault();
    // Pick the product entry matching the locale: 1 for traditional Chinese, 2 for simplified Chinese, else 0
    if ((!locale.toString().contains("zh_HK")) && (!locale.toString().contains("zh_TW"))) {
      if (locale.toString().contains("zh_CN")) {
        BuyActivity.selectedProduct = 2;
      } else {
        BuyActivity.selectedProduct = 0;
      }
    } else {
      BuyActivity.selectedProduct = 1;
    }
    try
    {
      // Index 1 or 2 needs an array of at least two or three entries; if the index is out of
      // range, org.json throws JSONException, which lands in the catch below.
      JSONObject product = products.getJSONObject(BuyActivity.selectedProduct);
      BuyActivity.productName = product.getString("productName");
      BuyActivity.unitPrice = product.getInt("unitPrice");
      BuyActivity.maxQuantity = product.getInt("stock");
      BuyActivity.productWebsite = product.getString("website");
      BuyActivity.productDescription = product.getString("description");
      // This runs only after every field above has parsed, so the view never redraws with a partly
      // updated product.
      this.activity.updateProductView();
    }
    catch (JSONException e)
    {
      // The stack trace is printed into a StringWriter so it can be passed to the alert as plain
      // text.
      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      e.printStackTrace(printWriter);
      String stackTrace = writer.toString();
      this.activity.showAlert("JSONException", stackTrace);
    }
  }
}
