package net.solvaria.wallet;

class AnnouncementErrorListener2 implements c.a.a.s.a_2 {
    final AnnouncementActivity activity;

    AnnouncementErrorListener2(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.showToast(activity.getString(R.string.restartWallet), "");
        activity.openMain();
    }
}
