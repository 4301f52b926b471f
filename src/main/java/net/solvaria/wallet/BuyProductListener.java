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
  
  BuyProductListener(BuyActivity paramBuyActivity)
  {
    this.activity = paramBuyActivity;
  }
  
  @Override
  public void onResponse(JSONArray paramJSONArray)
  {
    Locale localLocale = Locale.getDefault();
    // Pick the product entry matching the locale: 1 for traditional Chinese, 2 for simplified Chinese, else 0
    if ((!localLocale.toString().contains("zh_HK")) && (!localLocale.toString().contains("zh_TW"))) {
      if (localLocale.toString().contains("zh_CN")) {
        BuyActivity.selectedProduct = 2;
      } else {
        BuyActivity.selectedProduct = 0;
      }
    } else {
      BuyActivity.selectedProduct = 1;
    }
    try
    {
      JSONObject localJSONObject = paramJSONArray.getJSONObject(BuyActivity.selectedProduct);
      BuyActivity.productName = localJSONObject.getString("productName");
      BuyActivity.unitPrice = localJSONObject.getInt("unitPrice");
      BuyActivity.maxQuantity = localJSONObject.getInt("stock");
      BuyActivity.productWebsite = localJSONObject.getString("website");
      BuyActivity.productDescription = localJSONObject.getString("description");
      this.activity.updateProductView();
    }
    catch (JSONException localJSONException)
    {
      StringWriter localStringWriter = new StringWriter();
      PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
      localJSONException.printStackTrace(localPrintWriter);
      String str = localStringWriter.toString();
      this.activity.showAlert("JSONException", str);
    }
  }
}
