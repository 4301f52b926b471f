package net.solvaria.wallet;

import android.view.View;

class GamesClickListener implements View.OnClickListener {

    final GamesLoadListener owner;

    final String clickUrl;

    final Boolean hideName;

    GamesClickListener(GamesLoadListener owner, String clickUrl, Boolean hideName){

        this.owner = owner;
        this.clickUrl = clickUrl;
        this.hideName = hideName;
    }

    @Override
    public void onClick(View v) {
        GamesActivity.startGame(owner.activity, clickUrl, hideName);
    }
}
