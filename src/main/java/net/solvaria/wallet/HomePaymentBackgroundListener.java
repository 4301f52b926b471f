package net.solvaria.wallet;

import c.a.a.s.b_2;

class HomePaymentBackgroundListener implements b_2<String>{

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
    public void a(String response) {

        if(Integer.parseInt(response) == 1){
            activity.pickImage();
        }
        else if(Integer.parseInt(response) == 0){
            activity.fetchMissionCustomBackground();
        }
    }
}
