package net.solvaria.wallet;

class TransferResponseListener8 implements c.a.a.s.b_2<String> {
    final TransferActivity activity;

    TransferResponseListener8(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.setMissionCount();
    }
}
