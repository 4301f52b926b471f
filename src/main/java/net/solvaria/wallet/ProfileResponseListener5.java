package net.solvaria.wallet;

import c.a.a.s.b_2;

class ProfileResponseListener5
    implements b_2<String>
{

    final ProfileActivity activity;

    ProfileResponseListener5(ProfileActivity profileactivity)
    {
        super();
        activity = profileactivity;
    }

    @Override
    public void a(String s)
    {
        if (Integer.parseInt(s) != 1 && Integer.parseInt(s) == 0)
        {
            activity.giftOpened = false;
            activity.updateGiftButton(true, activity.walletRank);
        }
        activity.hideProgress();
    }
}
