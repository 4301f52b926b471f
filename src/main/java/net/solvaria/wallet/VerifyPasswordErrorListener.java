package net.solvaria.wallet;

class VerifyPasswordErrorListener implements c.a.a.s.a_2 {

    final VerifyPasswordActivity activity;

    VerifyPasswordErrorListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        // handle errors
        activity.hideProgress();
    }
}
