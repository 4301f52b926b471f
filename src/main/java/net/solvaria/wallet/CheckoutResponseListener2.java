package net.solvaria.wallet;

import com.android.volley.Response;

class CheckoutResponseListener2 implements Response.Listener<String> {

    final CheckoutActivity checkoutActivity;

    CheckoutResponseListener2(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public void onResponse(String getResponse) {
        // Expects "name@phone#address"; for example "Ann@555#Main St" gives "Ann", "555" and "Main
        // St". An empty reply (no address saved) leaves the checkout unrequested.
        if (getResponse.trim().equals("")) {
            return;
        }
        checkoutActivity.fullName = getResponse.substring(0, getResponse.indexOf("@"));
        // Without '@', or with '#' before '@', substring throws StringIndexOutOfBoundsException.
        checkoutActivity.phoneNumber = getResponse.substring(getResponse.indexOf("@") + 1, getResponse.indexOf("#"));
        checkoutActivity.address = getResponse.substring(getResponse.indexOf("#") + 1, getResponse.length());
        checkoutActivity.deductValue();
    }
}
