// Stand-in for the API client's NetHttpTransport (c.d.c.a.b.b.e_2) as the app uses it, part of the Google
// sign-in stand-in: SignInActivity's GoogleIdTokenVerifier fetches Google's public certificates through it.
// That fetch is answered here with the certificate of the sign-in stand-in's local key
// (LocalGoogleAccount.certificates()), so the real verifier checks its tokens without Google. The app sends
// nothing else through it; any other address is refused.
package c.d.c.a.b.b;

import com.google.android.gms.auth.api.signin.LocalGoogleAccount;
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class e_2 extends HttpTransport {

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
        // Only a GET of the public-certificate address is answered, and the answer is the local
        // key's certificate; NetHttpTransport would open a connection for any method and address,
        // while here everything else fails with IOException.
        if (!"GET".equals(method) || !url.equals(GoogleOAuthConstants.DEFAULT_PUBLIC_CERTS_ENCODED_URL)) {
            throw new IOException("Not reachable from the sign-in stand-in: " + method + " " + url);
        }
        final byte[] body = LocalGoogleAccount.certificates().getBytes(StandardCharsets.UTF_8);
        return new LowLevelHttpRequest() {
            @Override
            public void addHeader(String name, String value) {
            }

            @Override
            public LowLevelHttpResponse execute() {
                return new LowLevelHttpResponse() {
                    public InputStream getContent() {
                        return new ByteArrayInputStream(body);
                    }

                    public String getContentEncoding() {
                        return null;
                    }

                    public long getContentLength() {
                        return body.length;
                    }

                    public String getContentType() {
                        return "application/json; charset=UTF-8";
                    }

                    public String getStatusLine() {
                        return "HTTP/1.1 200 OK";
                    }

                    public int getStatusCode() {
                        return 200;
                    }

                    public String getReasonPhrase() {
                        return "OK";
                    }

                    public int getHeaderCount() {
                        return 0;
                    }

                    public String getHeaderName(int index) {
                        return null;
                    }

                    public String getHeaderValue(int index) {
                        return null;
                    }
                };
            }
        };
    }
}
