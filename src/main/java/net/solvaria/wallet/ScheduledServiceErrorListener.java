package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScheduledServiceErrorListener implements Response.ErrorListener {
    final ScheduledService service;

    ScheduledServiceErrorListener(ScheduledService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
