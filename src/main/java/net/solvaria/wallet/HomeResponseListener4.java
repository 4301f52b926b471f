package net.solvaria.wallet;

class HomeResponseListener4 implements c.a.a.s.b_2<String> {

    final HomeActivity activity;

    HomeResponseListener4(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void a(String response) {

        // An empty body leads to createUserInformation and any other body to checkUsername. The
        // progress bar hides either way.
        if(response.isEmpty()) {
            activity.createUserInformation();
        } else {
            activity.checkUsername();
        }

        activity.hideProgressBar();
    }
}
