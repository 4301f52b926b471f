package net.solvaria.wallet;

class CheckPasswordResponseListener implements c.a.a.s.b_2<String> {

    final CheckPasswordActivity activity;

    CheckPasswordResponseListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if(response.equals("No encryptedPassword is found")) {
            activity.openCreatePassword();
        }
        else {
            activity.openFingerprintSettings();
        }
    }
}
