// Stand-in for AdMob's AdRequest (com.google.android.gms.ads.d; not served); d.a is its Builder, a() is build().
package com.google.android.gms.ads;

public final class d {
    private d() {
    }

    public static final class a {
        public d a() {
            return new d();
        }
    }
}
