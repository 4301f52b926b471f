package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener6 implements Response.ErrorListener {
    final TransferActivity activity;

    TransferErrorListener6(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setMissionCount();
    }
}
