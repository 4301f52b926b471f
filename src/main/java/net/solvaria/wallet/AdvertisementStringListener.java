package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementStringListener implements Response.Listener<String> {
    final AdvertisementActivity activity;
    final int advertisementIndex;

    AdvertisementStringListener(AdvertisementActivity advertisementActivity, int i) {
        this.activity = advertisementActivity;
        this.advertisementIndex = i;
    }

    @Override
    public void onResponse(String str) {
        this.activity.advertisementText = str;
        if (this.activity.advertisementText.equals("")) {
            AdvertisementActivity.showMessageDialog(this.activity, this.activity.getString(R.string.advertisement), this.activity.getString(R.string.advertisementEmpty));
        } else {
            AdvertisementActivity.openAdvertisement(this.activity, this.advertisementIndex);
        }
    }
}
