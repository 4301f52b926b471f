package net.solvaria.wallet;

import com.android.volley.Response;

class HomeGameFunctionListener implements Response.Listener<String> {

    final HomeActivity activity;

    HomeGameFunctionListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // 1 enables and 0 disables. Any other integer makes no call.
        if(Integer.parseInt(response)==1) {
            activity.setTvButtonListener(true);
        } else if (Integer.parseInt(response)==0) {
            activity.setTvButtonListener(false);
        }
    }
}
