// Adapter: b.h.a.a_2 is androidx ContextCompat; hands on to androidx.core.content.ContextCompat.
package b.h.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
