package net.solvaria.wallet;

class BuyEmptyResponseHandler implements c.a.a.s.a_2 {

    final BuyActivity buyActivity;

    BuyEmptyResponseHandler(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}
