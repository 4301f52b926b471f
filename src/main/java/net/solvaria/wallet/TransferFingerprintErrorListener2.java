/*
 * Volley error callback for the fingerprint transfer. It hides the progress indicator first and
 * then calls setStat, the same way for every kind of error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener2
    implements Response.ErrorListener
{

    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener2(TransferFingerprintActivity transferfingerprintactivity)
    {
        super();
        activity = transferfingerprintactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.hideProgress();
        activity.setStat();
    }
}
