package net.solvaria.wallet;

/**
 * Reply of getCastValueByPayment.php on stop: 1 (bought) sets the wallpaper, 0 asks whether the
 * mission unlocked it instead.
 */
class HomePaymentCastListener implements c.a.a.s.b_2<String> {

    final HomeActivity homeActivity;

    HomePaymentCastListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            homeActivity.setWallpaper();
        } else if (Integer.parseInt(response) == 0) {
            homeActivity.fetchMissionCastValue();
        }
    }
}
