package net.solvaria.wallet;

class AdvertisementErrorListener2 implements c.a.a.s.a_2 {

    final AdvertisementActivity advertisementActivity;

    AdvertisementErrorListener2(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void a(c.a.a.x error) {

        // Every error, of any kind, shows the same link error under the advertisement title.
        advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement), advertisementActivity.getString(R.string.advertisementLinkError));

    }

}
