// Adapter: c.a.a.a.l is Volley's ImageRequest; hands on to com.android.volley.toolbox.ImageRequest.
package c.a.a.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

public class l extends ImageRequest {

    public l(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
             ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
    }
}
