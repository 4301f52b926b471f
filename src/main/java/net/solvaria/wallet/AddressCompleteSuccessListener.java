package net.solvaria.wallet;

import c.a.a.s.b_2;

class AddressCompleteSuccessListener implements b_2<String> {
    final AddressCompleteActivity activity;

    AddressCompleteSuccessListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.openMall();
    }
}
