// Adapter: c.a.a.a.m is Volley's JsonArrayRequest; hands on to com.android.volley.toolbox.JsonArrayRequest.
package c.a.a.a;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class m extends JsonArrayRequest {

    public m(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
