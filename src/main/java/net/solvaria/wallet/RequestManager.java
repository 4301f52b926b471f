/*
 * Holds one process-wide pair of Volley queues: a default queue using the platform's trust
 * settings, and a pinned queue whose TLS connections accept only the two certificates bundled as
 * raw resources. getInstance creates the manager on first use and keeps the first context.
 * addRequest sends to the default queue and addRequestSafely to the pinned one. Both queues are
 * built lazily and cached in static fields, so every activity shares them.
 */
package net.solvaria.wallet;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RequestManager {

    /**
     * Set once under the lock in getInstance and never cleared, so it lives as long as the
     * process.
     */
    private static RequestManager instance;
    private static RequestQueue defaultQueue, pinnedQueue;
    private static Context appContext;
    static Boolean ready = true;

    private RequestManager(Context context){
        // Kept as passed in; queue construction always asks it for the application context, so the
        // queues don't hold an activity.
        appContext = context;
        defaultQueue = getDefaultQueue();

        try {
            // createPinnedQueue runs again on every addRequestSafely, so while pinnedQueue is
            // still null a later call retries the certificate loading.
            pinnedQueue = createPinnedQueue(appContext.getApplicationContext());
        } catch (CertificateException | IOException | KeyManagementException ignored) {
        }

    }

    /**
     * synchronized so two threads can't both see null and build two managers; a context passed
     * after the first call is ignored.
     */
    public static synchronized RequestManager getInstance(Context context){

        if (instance == null){
            instance = new RequestManager(context);
        }

        return instance;
    }

    private RequestQueue createPinnedQueue(Context context) throws IOException, KeyManagementException, CertificateException {
        // A cached queue skips all certificate work, so once a queue exists the key store is never
        // rebuilt.
        if (pinnedQueue == null) {

            // Load the bundled server certificate
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            BufferedInputStream cert = new BufferedInputStream(context.getResources().openRawResource(R.raw.server));
            // Parses one X.509 certificate from the resource stream, which is closed right after.
            Certificate ca = cf.generateCertificate(cert);
            cert.close();

            CertificateFactory cf2 = CertificateFactory.getInstance("X.509");

            // Load the bundled local certificate
            BufferedInputStream cert2 = new BufferedInputStream(context.getResources().openRawResource(R.raw.local));
            Certificate ca2 = cf2.generateCertificate(cert2);
            cert2.close();

            String keyStoreType = KeyStore.getDefaultType();
            try {
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // load(null, null) creates an empty key store, so only the two entries added next
                // are trusted.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                // Distinct aliases are needed, because reusing "ca" would replace the first
                // certificate.
                keyStore.setCertificateEntry("caLocal", ca2);

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);

                // Create an SSLContext that uses our TrustManager
                SSLContext context2 = SSLContext.getInstance("TLSV1.2");
                // Null key managers mean no client certificate is offered, and null randomness
                // uses the default source.
                context2.init(null, tmf.getTrustManagers(), null);
                SSLSocketFactory sslFactory = context2.getSocketFactory();

                // Create a pinned TLS Stack
                PinnedHurlStack hwTlsSslStack = new PinnedHurlStack(this, null, sslFactory, ca, ca2);

                // Create a RequestQueue with our pinned SSL factory
                new Volley();
                // The custom stack replaces Volley's default HTTP stack for this queue only.
                pinnedQueue = Volley.newRequestQueue(context, hwTlsSslStack);
                return pinnedQueue;

            } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException ignored) {
            }

        }
        // Reached when the queue already existed or when building it threw one of the caught
        // errors; either way the cached field is returned unchanged.
        return pinnedQueue;
    }

    public <T> void addRequest(com.android.volley.Request<T> request){
        // Requests here use the platform trust store, not the pinned certificates.
        getDefaultQueue().add(request);
    }

    public RequestQueue getDefaultQueue(){
        if (defaultQueue == null){
            defaultQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return defaultQueue;
    }

    public <T> void addRequestSafely(com.android.volley.Request<T> request){
        try {
            // If certificate loading throws one of the caught errors, the request is never queued,
            // so neither of its listeners is called.
            createPinnedQueue(appContext.getApplicationContext()).add(request);
        } catch (CertificateException | IOException | KeyManagementException ignored) {
        }
    }

}
