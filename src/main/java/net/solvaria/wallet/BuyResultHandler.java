package net.solvaria.wallet;

class BuyResultHandler implements c.a.a.s.b_2<String> {

    final BuyActivity buyActivity;

    BuyResultHandler(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void a(String response) {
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
