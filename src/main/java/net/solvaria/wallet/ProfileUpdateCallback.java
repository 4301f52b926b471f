package net.solvaria.wallet;

class ProfileUpdateCallback implements c.a.a.s.b_2<String> {
    final ProfileActivity activity;

    ProfileUpdateCallback(ProfileActivity profileActivity){activity = profileActivity;}

    @Override
    public void a(String response) {
        // The response must parse as an integer. Only 0 resets the gift button, 1 changes nothing,
        // and the progress bar is hidden for any integer.
        if(Integer.parseInt(response) == 1){


        }else if(Integer.parseInt(response) == 0){
            activity.giftOpened = false;
            activity.updateGiftButton(true,activity.walletRank);
        }
        activity.hideProgress();

    }

}
