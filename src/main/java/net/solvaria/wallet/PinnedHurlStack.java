/*
 * Volley HTTP stack that opens connections through HurlStack with the given SSL socket factory and
 * attaches a new CertificateHostnameVerifier to each one. The verifier is given this stack, which
 * gives it access to the request queue and both stored certificates.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.HurlStack;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

class PinnedHurlStack extends HurlStack {

    final RequestManager queue;
    final Certificate certificate;
    final Certificate secondCertificate;

    /**
     * URL rewriting and applying the socket factory are left to HurlStack's constructor.
     */
    PinnedHurlStack(RequestManager queue, HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory, Certificate certificate, Certificate secondCertificate) {
        super(urlRewriter, sslSocketFactory);
        this.queue = queue;
        this.certificate = certificate;
        this.secondCertificate = secondCertificate;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // The cast means only https URLs work here; a plain http URL would throw
        // ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
        connection.setHostnameVerifier(new CertificateHostnameVerifier(this));
        return connection;
    }
}
