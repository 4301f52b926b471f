package net.solvaria.wallet;

import com.android.volley.Response;

class SignInSuccessListener implements Response.Listener<String> {

    final SignInActivity activity;

    SignInSuccessListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.validateGoogleAccount();
    }
}
