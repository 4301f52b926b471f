package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintResponseListener2 implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener2(TransferFingerprintActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // The response text is ignored. Progress hides before setStat runs.
        activity.hideProgress();
        activity.setStat();
    }
}
