// Adapter: c.a.a.a.q is Volley's Volley; hands on to com.android.volley.toolbox.Volley.
// a(...) is newRequestQueue(...), answered as a c.a.a.r.
package c.a.a.a;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

import c.a.a.r;

public class q extends Volley {

    public static r a(Context context) {
        return new r(Volley.newRequestQueue(context));
    }

    public static r a(Context context, BaseHttpStack stack) {
        return new r(Volley.newRequestQueue(context, stack));
    }
}
