package net.solvaria.wallet;

class SignInSuccessListener implements c.a.a.s.b_2<String> {

    final SignInActivity activity;

    SignInSuccessListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.validateGoogleAccount();
    }
}
