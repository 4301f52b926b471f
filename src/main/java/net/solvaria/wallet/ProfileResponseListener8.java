package net.solvaria.wallet;

class ProfileResponseListener8 implements c.a.a.s.b_2<String> {
    final ProfileActivity activity;

    ProfileResponseListener8(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) != 1 && Integer.parseInt(response) == 0) {
            activity.giftOpened = false;
            activity.updateGiftButton(true, activity.walletRank);
        }
        activity.hideProgress();
    }
}
