// Adapter: c.a.a.a.k is Volley's HurlStack; hands on to com.android.volley.toolbox.HurlStack.
// a(URL) is createConnection(URL); k.a is HurlStack.UrlRewriter.
package c.a.a.a;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

public class k extends HurlStack {

    public interface a extends HurlStack.UrlRewriter {
    }

    public k(a urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }

    protected HttpURLConnection a(URL url) throws IOException {
        return super.createConnection(url);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return a(url);
    }
}
