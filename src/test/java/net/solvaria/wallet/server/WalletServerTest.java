/*
 * Exercises the local wallet server over real HTTPS form posts. Each test starts a server on a
 * free port with two accounts, alice at 100 and bob at 0, and builds a TLS context that trusts
 * only the certificate file the app bundles. post sends the form and turns any status other than
 * 200 into "HTTP <code>", so refusals and bodies compare as plain strings. The tests cover
 * transfers and overdrafts, the lock, password and Basic credential checks, the mission prize in
 * its JSON and plain forms, and the seeded advertisements and announcement.
 */
package net.solvaria.wallet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The local server's own rules, over HTTPS that trusts only the certificate in res/raw/server. */
public class WalletServerTest {
    /**
     * Basic credentials the server accepts; the wrong-credential test builds a second header the
     * same way with another password.
     */
    private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("wallet:Xk4m9QpT2w".getBytes(StandardCharsets.UTF_8));
    /**
     * Matches the transfer's date line: the label followed by a yyyy-MM-dd HH:mm:ss stamp.
     */
    private static final String DATE = "lastTransactionDate:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    private WalletServer server;
    private WalletState state;
    private SSLContext tls;

    @Before
    public void setUp() throws Exception {
        // Port 0 leaves the choice of a free port to the system; the URLs read it back through
        // getPort.
        server = WalletServer.start(0);
        state = server.getState();
        state.addUser("alice", "111", "100", "123456");
        state.addUser("bob", "222", "0", null);
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty store holding just this certificate, so the handshake succeeds only for the
        // bundled server certificate and not for the platform's default roots.
        trust.load(null, null);
        try (InputStream in = new FileInputStream("src/main/res/raw/server.pem")) {
            trust.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls = SSLContext.getInstance("TLSv1.2");
        tls.init(null, tmf.getTrustManagers(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** POSTs form params (name, value, ...); the body on 200, else "HTTP <status>". */
    private String post(String path, String auth, String... params) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.getPort() + path).openConnection();
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setDoOutput(true);
        // A null auth leaves the header out, for the missing-credential check and the JSON mission
        // replies.
        if (auth != null) c.setRequestProperty("Authorization", auth);
        StringBuilder form = new StringBuilder();
        // params are name, value pairs; an odd count reads past the end and throws. Only values
        // are URL-encoded; names go in as written.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Error bodies are never read; a refusal comes back as just "HTTP 401" or "HTTP 403".
        if (c.getResponseCode() != 200) return "HTTP " + c.getResponseCode();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String transfer(String value) throws Exception {
        // Always pays from alice to bob with alice's user id 111; only the value varies.
        return post("/transferValue.php", AUTH, "payerUsername", "alice", "payeeUsername", "bob", "transferValue", value, "userID", "111");
    }

    @Test
    public void transferMovesValueAndRefusesAnOverdraft() throws Exception {
        // The comma in "30,5" is taken as a decimal point: 100 − 30.5 leaves 69.5, and the reply
        // ends with the date line.
        assertTrue(transfer("30,5").matches(".*" + DATE));
        assertEquals("69.5", post("/getValueByUsername.php", AUTH, "username", "alice"));
        assertEquals("30.5", state.getBalance("bob"));

        // 70 is more than the 69.5 left, so it is refused with 403; the next call is refused
        // because user id 222 does not belong to the payer alice.
        assertEquals("HTTP 403", transfer("70"));
        assertEquals("HTTP 403", post("/transferValue.php", AUTH, "payerUsername", "alice", "payeeUsername", "bob",
                "transferValue", "1", "userID", "222"));
        assertEquals("69.5", state.getBalance("alice"));
        assertEquals("30.5", state.getBalance("bob"));
    }

    @Test
    public void lockedTransactionIsReportedAndMovesNothing() throws Exception {
        state.setLocked("alice", true);
        // A lock answers 200 with a message body and moves nothing.
        assertEquals("Transaction is locked", transfer("10"));
        assertEquals("100", state.getBalance("alice"));
        // The date endpoint answers with the date line alone.
        assertTrue(post("/getLastTransactionDate.php", AUTH).matches(DATE));
    }

    @Test
    public void wrongPinAndWrongCredentialsAreRefused() throws Exception {
        // A wrong password is refused in a 200 body, not with an HTTP error.
        assertEquals("Password is incorrect", post("/verifyPassword.php", AUTH, "userID", "111", "passwordString", "654321"));
        assertEquals("Password is correct", post("/verifyPassword.php", AUTH, "userID", "111", "passwordString", "123456"));
        String wrong = "Basic " + Base64.getEncoder().encodeToString("wallet:guess".getBytes(StandardCharsets.UTF_8));
        // A wrong password in the header and a missing header both get 401.
        assertEquals("HTTP 401", post("/getValue.php", wrong, "userID", "111"));
        assertEquals("HTTP 401", post("/getValue.php", null, "userID", "111"));
        assertEquals("100", post("/getValue.php", AUTH, "userID", "111"));
    }

    @Test
    public void missionPrizeIsJsonForProfileAndPlainForHome() throws Exception {
        // Without credentials the mission endpoint answers JSON, false until the counts are
        // reached.
        assertEquals("{\"boolean_value\":false}", post("/getCastValueByMission.php", null, "username", "alice"));
        int[] master = {800, 3000, 800, 700, 9000};
        // Sets the first five entries of COUNTS to these values, enough for the prize to become
        // available.
        for (int i = 0; i < master.length; i++) state.setCount("alice", WalletState.COUNTS[i], master[i]);
        assertEquals("{\"boolean_value\":true}", post("/getCastValueByMission.php", null, "username", "alice"));
        // With credentials the same endpoint answers plain text: 0 before the prize is cast and 1
        // after.
        assertEquals("0", post("/getCastValueByMission.php", AUTH, "username", "alice"));

        // Casting works once; the second attempt answers false.
        assertEquals("{\"boolean_value\":true}", post("/castValueMission.php", null, "username", "alice"));
        assertEquals("{\"boolean_value\":false}", post("/castValueMission.php", null, "username", "alice"));
        assertEquals("1", post("/getCastValueByMission.php", AUTH, "username", "alice"));
    }

    @Test
    public void startsWithTheAdvertisementsAndAnnouncementInItsData() throws Exception {
        // Advertisement 1 has a link and a 30000 duration, advertisement 2 has an empty link, and
        // no announcement is stored.
        assertEquals("M7lc1UVf-VE", post("/getAdvertisementLink.php", AUTH, "advertisement", "1"));
        assertEquals("30000", post("/getAdvertisementDuration.php", AUTH, "advertisement", "1"));
        assertEquals("", post("/getAdvertisementLink.php", AUTH, "advertisement", "2"));
        assertEquals("No announcement is found", post("/getAnnouncement.php", AUTH));
        assertEquals("1", post("/getVersionNumber.php", AUTH));
    }
}
