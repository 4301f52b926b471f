package net.solvaria.wallet;

/**
 * Every failure, whatever its cause, gets the same advertisement title and date error message.
 */
class AdvertisementErrorListener3 implements c.a.a.s.a {

    final AdvertisementActivity advertisementActivity;

    AdvertisementErrorListener3(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Display a server error when the request fails
        advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement),
                advertisementActivity.getString(R.string.advertisementDateError));
    }
}
