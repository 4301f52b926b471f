package net.solvaria.wallet;

class HomeResponseListener implements c.a.a.s.b_2<String> {

    final HomeActivity activity;

    HomeResponseListener(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * The response text is ignored. Success only hides the progress bar.
     */
    @Override
    public void a(String result) {

        activity.hideProgressBar();
    }
}
