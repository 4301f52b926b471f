package net.solvaria.wallet;

import c.a.a.s.b_2;

class HomeStatusCallback implements b_2<String>{

    final HomeActivity activity;

    HomeStatusCallback(HomeActivity activity){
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
            activity.fetchCustomBackgroundMission();
        }
    }
}
