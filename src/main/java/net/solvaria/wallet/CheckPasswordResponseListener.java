package net.solvaria.wallet;

import com.android.volley.Response;

class CheckPasswordResponseListener implements Response.Listener<String> {

    final CheckPasswordActivity activity;

    CheckPasswordResponseListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if(response.equals("No encryptedPassword is found")) {
            activity.openCreatePassword();
        }
        else {
            activity.openFingerprintSettings();
        }
    }
}
