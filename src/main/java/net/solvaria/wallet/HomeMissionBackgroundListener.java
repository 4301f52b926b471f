package net.solvaria.wallet;

class HomeMissionBackgroundListener implements c.a.a.s.b_2<String> {
    final HomeActivity activity;

    HomeMissionBackgroundListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            activity.pickImage();
        } else if (Integer.parseInt(response) == 0) {
            activity.openCustomBackgroundDescription();
        }
    }
}
