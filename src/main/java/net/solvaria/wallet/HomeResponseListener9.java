package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener9 implements Response.Listener<String> {
    final HomeActivity activity;

    HomeResponseListener9(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("No encryptedPassword is found")) {
            activity.showPasswordNeededDialog(activity.getString(R.string.requireCreatePassword));
        } else {
            activity.openVerifyPassword();
        }
    }
}
