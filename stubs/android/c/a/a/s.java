// Adapter: c.a.a.s is Volley's Response; its listener interfaces hand on to
// com.android.volley.Response.Listener and Response.ErrorListener.
package c.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class s {
    private s() {
    }

    /** Response.Listener: a(T) is onResponse(T). */
    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    public interface b<T> extends b_2<T> {
    }

    /** Response.ErrorListener: a(x) is onErrorResponse(VolleyError). */
    public interface a_2 extends Response.ErrorListener {
        void a(x error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(x.of(error));
        }
    }

    public interface a extends a_2 {
    }
}
