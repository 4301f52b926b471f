package net.solvaria.wallet;

class BuyResponseListener implements c.a.a.s.b_2<String> {

    final BuyActivity activity;

    BuyResponseListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hasAddress = !response.trim().equals("");
        activity.bindAddressListeners();
    }
}
