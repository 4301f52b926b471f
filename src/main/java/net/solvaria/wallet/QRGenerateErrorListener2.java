/*
 * Volley error callback for QR generation. It only hides the progress indicator, so the screen
 * keeps whatever QR it showed before.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QRGenerateErrorListener2
    implements Response.ErrorListener
{

    final QRGenerateActivity activity;

    QRGenerateErrorListener2(QRGenerateActivity qrgenerateactivity)
    {
        super();
        activity = qrgenerateactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.hideProgress();
    }
}
