package net.solvaria.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AnnouncementMarketClickListener implements View.OnClickListener {
    final AnnouncementActivity activity;
    final Context context;
    final Dialog dialog;

    AnnouncementMarketClickListener(AnnouncementActivity activity, Context context, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.solvaria.wallet")));
        dialog.dismiss();
        activity.exitApp();
    }
}
