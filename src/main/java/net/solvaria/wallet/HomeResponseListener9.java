package net.solvaria.wallet;

import c.a.a.s.b_2;

class HomeResponseListener9 implements b_2<String> {
    final HomeActivity activity;

    HomeResponseListener9(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (response.equals("No encryptedPassword is found")) {
            activity.showPasswordNeededDialog(activity.getString(R.string.requireCreatePassword));
        } else {
            activity.openVerifyPassword();
        }
    }
}
