/*
 * Stores the whole response body in the static qrContent, then calls showQRCode and hides
 * progress. The content is in place before showQRCode is called.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class QRGenerateResponseListener
    implements Response.Listener<String>
{

    final QRGenerateActivity activity;

    QRGenerateResponseListener(QRGenerateActivity qrgenerateactivity)
    {
        super();
        activity = qrgenerateactivity;
    }

    @Override
    public void onResponse(String s)
    {
        QRGenerateActivity.qrContent = s;
        activity.showQRCode();
        activity.hideProgress();
    }
}
