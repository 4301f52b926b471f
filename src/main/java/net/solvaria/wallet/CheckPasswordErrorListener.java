package net.solvaria.wallet;

/**
 * Error callback for CheckPasswordActivity requests. Any error passed in is dropped.
 */
class CheckPasswordErrorListener implements c.a.a.s.a_2 {
    final CheckPasswordActivity activity;

    CheckPasswordErrorListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
