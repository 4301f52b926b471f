package net.solvaria.wallet;

class VipErrorListener implements c.a.a.s.a_2 {

    final VIPActivity activity;

    VipErrorListener(VIPActivity activity){
        this.activity = activity;
    }

    /**
     * Any request error only hides the progress. Nothing is shown to the user.
     */
    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
    }
}
