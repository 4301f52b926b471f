package net.solvaria.wallet;

/**
 * setAddress.php saved the address: show it on the address complete screen.
 */
class AddressResponseListener implements c.a.a.s.b_2<String> {
    final AddressActivity activity;

    AddressResponseListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.openAddressComplete();
    }
}
