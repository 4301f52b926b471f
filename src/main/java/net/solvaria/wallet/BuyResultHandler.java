package net.solvaria.wallet;

import com.android.volley.Response;

class BuyResultHandler implements Response.Listener<String> {

    final BuyActivity buyActivity;

    BuyResultHandler(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.trim().equals("")) {
            return;
        }
        buyActivity.fullNameText.setText(response.substring(0,
                response.indexOf("@")));
        buyActivity.phoneNumberText.setText(response.substring(
                response.indexOf("@") + 1,
                response.indexOf("#")));
        buyActivity.addressText.setText(response.substring(
                response.indexOf("#") + 1,
                response.length()));
    }
}
