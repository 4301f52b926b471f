// Adapter: c.a.a.x is Volley's VolleyError; it wraps the error Volley delivered
// (com.android.volley.VolleyError, kept in real) and hands on its network response.
package c.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class x extends VolleyError {
    /** The error Volley delivered. */
    public final VolleyError real;
    /** networkResponse, or null when there was none. */
    public final Resp a;

    x(VolleyError real) {
        super(real.getMessage(), real);
        this.real = real;
        NetworkResponse response = real.networkResponse;
        this.a = response == null ? null : new Resp(response.statusCode, response.data);
    }

    static x of(VolleyError error) {
        return error instanceof x ? (x) error : new x(error);
    }

    /** NetworkResponse: a is statusCode, b is data. */
    public static final class Resp {
        public final int a;
        public final byte[] b;

        Resp(int statusCode, byte[] data) {
            a = statusCode;
            b = data;
        }
    }
}
