package net.solvaria.wallet;

class VipPaymentResponseListener implements c.a.a.s.b_2<String> {

    final VIPPaymentActivity activity;

    VipPaymentResponseListener(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {

        if (Integer.parseInt(response) == 1) {
            activity.checkPostFingerprint();

        } else if (Integer.parseInt(response) == 0) {

            activity.getValueByUsername();

        } else {
            activity.getValueByUsername();
        }
    }

}
