package net.solvaria.wallet;

import c.a.a.s.b_2;

class ProfileResponseListener6 implements b_2<String> {
    final ProfileActivity activity;

    ProfileResponseListener6(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            // Nothing to update
        } else if (Integer.parseInt(response) == 0) {
            activity.giftOpened = false;
            activity.updateGiftButton(true, activity.walletRank);
        }

        activity.hideProgress();
    }
}
