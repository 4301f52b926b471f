/*
 * Checks a TLS hostname against the common name of one of two certificates held by a
 * PinnedHurlStack, not against any certificate in the session. The static RequestManager.ready
 * flag picks which one: the first certificate when ready, the second otherwise.
 */
package net.solvaria.wallet;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class CertificateHostnameVerifier implements HostnameVerifier {

    final PinnedHurlStack trustManagerHolder;

    CertificateHostnameVerifier(PinnedHurlStack trustManagerHolder) {
        this.trustManagerHolder = trustManagerHolder;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {

        X509Certificate x509FirstCertificate = (X509Certificate) trustManagerHolder.certificate;
        String subjectString1 = x509FirstCertificate.getSubjectDN().toString();
        int startIndex1 = subjectString1.indexOf("CN=");
        // If the subject has no CN= part, the start moves to the end of the string. This gives an
        // empty name, which is then rejected.
        if (startIndex1 < 0) {
            startIndex1 = subjectString1.length();
        }
        int endIndex1 = subjectString1.indexOf(",", startIndex1);
        if (endIndex1 < 0) {
            endIndex1 = subjectString1.length();
        }
        // Example: the subject "CN=api.example.org, O=Org" gives start 0 and an end at the first
        // comma. That cuts out "CN=api.example.org", and removing "CN=" leaves "api.example.org".
        String commonName1 = subjectString1.substring(startIndex1, endIndex1).replace("CN=", "");

        X509Certificate x509SecondCertificate = (X509Certificate) trustManagerHolder.secondCertificate;
        String subjectString2 = x509SecondCertificate.getSubjectDN().toString();
        int startIndex2 = subjectString2.indexOf("CN=");
        if (startIndex2 < 0) {
            startIndex2 = subjectString2.length();
        }
        int endIndex2 = subjectString2.indexOf(",", startIndex2);
        if (endIndex2 < 0) {
            endIndex2 = subjectString2.length();
        }
        String commonName2 = subjectString2.substring(startIndex2, endIndex2).replace("CN=", "");

        boolean hostnameVerifiedFirstReady;
        boolean hostnameVerifiedSecondReady;

        if (RequestManager.ready) {
            // An empty common name always rejects, so a certificate without a CN never matches,
            // not even an empty hostname.
            if (commonName1.isEmpty()) {
                hostnameVerifiedFirstReady = false;
            } else {
                hostnameVerifiedFirstReady = commonName1.equals(hostname);
            }
            return hostnameVerifiedFirstReady;
        } else {
            if (commonName2.isEmpty()) {
                hostnameVerifiedSecondReady = false;
            } else {
                hostnameVerifiedSecondReady = commonName2.equals(hostname);
            }
            return hostnameVerifiedSecondReady;
        }
    }
}
