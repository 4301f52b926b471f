package net.solvaria.wallet;

class TransferFingerprintResponseListener2 implements c.a.a.s.b_2<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener2(TransferFingerprintActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
        // The response text is ignored. Progress hides before setStat runs.
        activity.hideProgress();
        activity.setStat();
    }
}
