// Adapter: c.a.a.a.p is Volley's StringRequest; hands on to com.android.volley.toolbox.StringRequest.
// f() is getHeaders(), h() is getParams().
package c.a.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class p extends StringRequest {

    public p(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map<String, String> f() throws AuthFailureError {
        return super.getHeaders();
    }

    protected Map<String, String> h() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return f();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return h();
    }
}
