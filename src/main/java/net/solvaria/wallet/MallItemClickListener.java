package net.solvaria.wallet;

import android.view.View;

class MallItemClickListener implements View.OnClickListener {

    final MallActivity mallActivity;

    final int position;

    MallItemClickListener(MallActivity mallActivity, int position) {
        this.mallActivity = mallActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        mallActivity.openBuy(this.position);
    }
}
