package net.solvaria.wallet;

import com.android.volley.Response;

class CastValueResponseListener implements Response.Listener<String> {

    final CastValuePaymentActivity activity;

    CastValueResponseListener(CastValuePaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // Only 0 requests value by username. 1 and any other integer open fingerprint.
        if(Integer.parseInt(response)==1) {
            activity.openFingerprint();
        } else if(Integer.parseInt(response)==0) {
            activity.requestValueByUsername();
        } else {
            activity.openFingerprint();
        }
    }
}
