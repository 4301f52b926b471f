package net.solvaria.wallet;

class SignInErrorCallback implements c.a.a.s.a_2 {
    final SignInActivity activity;

    SignInErrorCallback(SignInActivity signInActivity){activity = signInActivity;}

    @Override
    public void a(c.a.a.x error) {
        activity.showErrorMessage(activity.getString(R.string.cannotLogin));

    }

}
