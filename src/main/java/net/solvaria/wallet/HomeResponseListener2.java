/*
 * Reads the server's text reply and acts on it. A new-record reply creates user information, a
 * duplicate-entry reply takes no step, and any other reply opens sign-in; the progress bar hides
 * in every case.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener2 implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomeResponseListener2(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {



        if (response.contains("Duplicate entry")) {

        } else if (response.equals("New record created successfully")) {

            homeActivity.createUserInformation();

        } else {

            homeActivity.openSignIn();

        }

        homeActivity.hideProgressBar();

    }

}
