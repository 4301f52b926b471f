package net.solvaria.wallet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

class InvoiceWebViewClient extends WebViewClient {

    final InvoiceActivity activity;

    InvoiceWebViewClient(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:(function(){document.getElementsByClassName('name')[1].innerHTML = " + jsString(activity.fullName) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementsByClassName('phoneNumber')[0].innerHTML = " + jsString(activity.phoneNumber) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementsByClassName('address')[0].innerHTML = " + jsString(activity.address) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementById('subtotalPrice').innerHTML = " + jsString(activity.totalPrice) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementById('deliveryCharge').innerHTML = " + jsString(activity.deliveryCharge) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementById('totalPrice').innerHTML = " + jsString(activity.grandTotal) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementsByClassName('orderId')[0].innerHTML = " + jsString(activity.orderCode) + ";})()");
        view.loadUrl("javascript:(function(){document.getElementsByClassName('date')[0].innerHTML = " + jsString(activity.getString(R.string.date) + activity.getString(R.string.colon) + activity.date) + ";})()");
        activity.fillInvoiceHtml(view);
        activity.printButton.setOnClickListener(new InvoiceWebViewClickListener(this, view));
    }

    // Quotes a value as a JavaScript string literal so it cannot break out of the script
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }
}
