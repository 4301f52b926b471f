package net.solvaria.wallet;

class TransferSuccessListener implements c.a.a.s.a_2 {

    final TransferActivity activity;

    TransferSuccessListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
