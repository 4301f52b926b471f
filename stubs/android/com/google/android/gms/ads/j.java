// Stand-in for AdMob's MobileAds (com.google.android.gms.ads.j; AdMob is not served): a(context, appId) is
// initialize, a(context) getRewardedVideoAdInstance. No network.
package com.google.android.gms.ads;

import android.content.Context;

public final class j {
    private j() {
    }

    /**
     * Does nothing here; no SDK is started.
     */
    public static void a(Context context, String applicationId) {
    }

    public static f.c a(Context context) {
        return new f.c();
    }
}
