package net.solvaria.wallet;

/**
 * Reacts to a successful response but ignores its content.
 */
class AdvertisementResponseListener4 implements c.a.a.s.b_2<String> {

    final AdvertisementActivity activity;

    AdvertisementResponseListener4(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.requestAdvertisementPrize();
    }
}
