// Adapter: c.a.a.r is Volley's RequestQueue; hands on to com.android.volley.RequestQueue.
package c.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class r {
    final RequestQueue queue;

    public r(RequestQueue queue) {
        this.queue = queue;
    }

    /** add(request) */
    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
