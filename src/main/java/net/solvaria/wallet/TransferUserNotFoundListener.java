package net.solvaria.wallet;

import android.widget.TextView;

class TransferUserNotFoundListener implements c.a.a.s.a_2 {
    final TransferActivity activity;

    TransferUserNotFoundListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        ((TextView) this.activity.findViewById(R.id.username)).setText(this.activity.getString(R.string.userNotFound));
        this.activity.hideProgress();
    }
}
