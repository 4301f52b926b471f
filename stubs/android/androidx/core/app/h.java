// Adapter: androidx.core.app.h is NotificationCompat and h.c its Builder; hands on to
// androidx.core.app.NotificationCompat.Builder (through h_2.c_2, which has the members).
package androidx.core.app;

import android.content.Context;

public final class h {
    private h() {
    }

    public static class c extends h_2.c_2 {
        public c(Context context) {
            super(context);
        }
    }
}
