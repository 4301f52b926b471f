package net.solvaria.wallet;

import android.view.View;
import android.widget.ImageButton;

class ProfileTierClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    final String tier;

    final ImageButton button;

    ProfileTierClickListener(ProfileActivity profileActivity, String tier, ImageButton button) {
        this.profileActivity = profileActivity;
        this.tier = tier;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        int tierCode = -1;
        switch (tier) {
            case "Wallet Expert":
                tierCode = 0;
                break;
            case "Wallet Brave":
                tierCode = 1;
                break;
            case "Wallet Hero":
                tierCode = 2;
                break;
            case "Wallet Master":
                tierCode = 3;
                break;
        }
        switch (tierCode) {
            case 0:
                button.setClickable(false);
                profileActivity.claimHkdPrizeMission();
                break;
            case 1:
                button.setClickable(false);
                profileActivity.claimCustomBackgroundMission();
                break;
            case 2:
                button.setClickable(false);
                profileActivity.claimCustomMusicMission();
                break;
            case 3:
                button.setClickable(false);
                profileActivity.claimCastValueMission();
                break;
        }
    }
}
