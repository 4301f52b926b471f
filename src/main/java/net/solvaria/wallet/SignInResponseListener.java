package net.solvaria.wallet;

class SignInResponseListener implements c.a.a.s.b_2<String> {

    final SignInActivity activity;

    SignInResponseListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {

        if (response.contains("No isBlocked is found")) {
            activity.openNextScreen();
        } else {
            if (Integer.parseInt(response) == 1) {
                activity.showSecurityAlert(activity.getString(R.string.accountBlocked));
            } else {
                Integer.parseInt(response);
                activity.openNextScreen();
            }
        }

    }
}
