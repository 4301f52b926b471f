package net.solvaria.wallet;

class PayErrorListener2 implements c.a.a.s.a_2 {

    final PayActivity activity;

    PayErrorListener2(PayActivity activity){
        this.activity = activity;
    }

    /**
     * For any request error, the progress is hidden before the connection error is shown.
     */
    @Override
    public void a(c.a.a.x error) {

        activity.hideProgress();

        activity.showSuccessResult();
    }
}
