package net.solvaria.wallet;

/**
 * Reply of clearTransactions.php: the text is ignored, only the progress bar is hidden.
 */
class HomeClearResponseListener implements c.a.a.s.b_2<String> {

    final HomeActivity activity;

    HomeClearResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgressBar();
    }
}
