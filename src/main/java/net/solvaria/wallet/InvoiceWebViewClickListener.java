/*
 * Handles a click by asking the activity held by the given InvoiceWebViewClient to print the
 * WebView captured at construction, so the printed view is fixed when the listener is created.
 */
package net.solvaria.wallet;

import android.view.View;
import android.webkit.WebView;

class InvoiceWebViewClickListener implements View.OnClickListener {
    final InvoiceWebViewClient holder;
    final WebView webView;

    InvoiceWebViewClickListener(InvoiceWebViewClient holder, WebView webView) {
        this.holder = holder;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        holder.activity.printInvoice(webView);
    }
}
