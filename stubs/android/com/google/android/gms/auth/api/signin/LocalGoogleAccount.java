// Stand-in for the Google account on this device and for Google's id-token signer (Google sign-in is not
// served). Settings come from the file stubs/android/signin.properties, read from the working directory
// (the project root), else from signin.properties on the class path: the account's 21-digit id and gmail
// address, and a local RSA key and certificate. Id tokens are RS256 JWTs signed with that key; certificates()
// is the key document that GoogleIdTokenVerifier reads to check them (see c.d.c.a.b.b.e_2). Nothing goes to Google.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

public final class LocalGoogleAccount {
    private static Properties settings;

    private LocalGoogleAccount() {
    }

    static synchronized Properties settings() {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = open()) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Google sign-in stand-in: signin.properties not readable", e);
            }
            settings = loaded;
        }
        return settings;
    }

    private static InputStream open() throws IOException {
        try {
            return new FileInputStream("stubs/android/signin.properties");
        } catch (IOException e) {
            InputStream in = LocalGoogleAccount.class.getClassLoader().getResourceAsStream("signin.properties");
            if (in == null) {
                throw e;
            }
            return in;
        }
    }

    /** The signed-in account; it has an id token only when one was requested for a server client id. */
    static GoogleSignInAccount account(GoogleSignInOptions options) {
        Properties p = settings();
        String email = p.getProperty("email");
        String idToken = null;
        if (options.serverClientId != null) {
            try {
                long now = System.currentTimeMillis() / 1000;
                JSONObject header = new JSONObject().put("alg", "RS256").put("typ", "JWT")
                        .put("kid", p.getProperty("keyId"));
                // The token always carries email and email_verified, even when email was not
                // requested, while Google's tokens leave them out then; azp is the server client
                // id, the same as aud, whereas Google's tokens for Android sign-in name the
                // Android client there.
                JSONObject payload = new JSONObject().put("iss", "https://accounts.google.com")
                        .put("azp", options.serverClientId).put("aud", options.serverClientId)
                        .put("sub", p.getProperty("id")).put("email", email).put("email_verified", true)
                        .put("iat", now).put("exp", now + 3600);
                String content = base64Url(header.toString()) + "." + base64Url(payload.toString());
                Signature signer = Signature.getInstance("SHA256withRSA");
                signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("privateKey")))));
                signer.update(content.getBytes(StandardCharsets.UTF_8));
                idToken = content + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signer.sign());
            } catch (JSONException | GeneralSecurityException e) {
                throw new IllegalStateException("Google sign-in stand-in: id token not made", e);
            }
        }
        return new GoogleSignInAccount(options.email ? email : null, idToken);
    }

    /** Google's public-certificate document, {key id: PEM certificate}, for the local key. */
    public static String certificates() {
        Properties p = settings();
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(
                        Base64.getDecoder().decode(p.getProperty("certificate")))
                + "\n-----END CERTIFICATE-----\n";
        try {
            return new JSONObject().put(p.getProperty("keyId"), pem).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
