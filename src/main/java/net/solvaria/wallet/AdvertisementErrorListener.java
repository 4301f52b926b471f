package net.solvaria.wallet;

class AdvertisementErrorListener implements c.a.a.s.a_2 {

    final AdvertisementActivity activity;

    AdvertisementErrorListener(AdvertisementActivity activity){
        this.activity = activity;
    }

    /**
     * Any request error shows the prize error, titled with the advertisement string.
     */
    @Override
    public void a(c.a.a.x error) {
        activity.showAlert(activity.getString(R.string.advertisement), activity.getString(R.string.advertisementPrizeError));
    }
}
