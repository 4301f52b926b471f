package net.solvaria.wallet;

import com.android.volley.Response;

class VisionResponseListener implements Response.Listener<String> {

    final VisionActivity visionActivity;

    VisionResponseListener(VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void onResponse(String response) {

        // 1 (fingerprint on) leads to fingerprint, 0 and any other integer lead to pay. Non-integers
        // throw NumberFormatException.
        if(Integer.parseInt(response) == 1) {
            visionActivity.goToFingerprint();
        } else if(Integer.parseInt(response) == 0) {
            visionActivity.goToPay();
        } else {
            visionActivity.goToPay();
        }


    }

}
