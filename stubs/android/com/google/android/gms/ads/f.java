// Stand-in for AdMob's rewarded video (com.google.android.gms.ads.f.*; not served): f.c is RewardedVideoAd,
// f.d RewardedVideoAdListener, f.b RewardItem. An ad loads at once; shown, it reports the video watched
// with its reward, as the real service does for a watched ad. No network; answers arrive on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f {
    private f() {
    }

    /** RewardItem */
    public static final class b {
        b() {
        }
    }

    /** RewardedVideoAd */
    public static final class c {
        private final Handler main = new Handler(Looper.getMainLooper());
        private d listener;
        private boolean loaded;

        c() {
        }

        /** setRewardedVideoAdListener */
        public void a(d listener) {
            this.listener = listener;
        }

        /** loadAd(adUnitId, request) */
        public void a(String adUnitId, com.google.android.gms.ads.d request) {
            // The ad unit and request are ignored and loading always succeeds; the real ad can
            // fail through b(errorCode), which is never called here.
            main.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        loaded = true;
                        listener.V();
                    }
                }
            });
        }

        /** isLoaded() */
        public boolean N() {
            return loaded;
        }

        /** show() */
        public void z() {
            if (!loaded) {
                return;
            }
            loaded = false;
            // Only the reward is reported, with no opened, started, completed or closed callback
            // such as the real ad gives.
            main.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.a(new b());
                    }
                }
            });
        }

        /** pause(context) */
        public void b(Context context) {
        }

        /** destroy(context) */
        public void a(Context context) {
            listener = null;
            loaded = false;
        }
    }

    /**
     * RewardedVideoAdListener: a(item) is onRewarded, b(code) onRewardedVideoAdFailedToLoad, V()
     * onRewardedVideoAdLoaded, Q() onRewardedVideoAdClosed; J, S, i, j are the opened, started,
     * left-application and completed callbacks in an order the code does not show.
     */
    public interface d {
        void a(b rewardItem);

        void b(int errorCode);

        void V();

        void Q();

        void J();

        void S();

        void i();

        void j();
    }
}
