package net.solvaria.wallet;

import com.android.volley.Response;

class HomePaymentBackgroundListener implements Response.Listener<String>{

    final HomeActivity activity;

    HomePaymentBackgroundListener(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response) {

        if(Integer.parseInt(response) == 1){
            activity.pickImage();
        }
        else if(Integer.parseInt(response) == 0){
            activity.fetchMissionCustomBackground();
        }
    }
}
