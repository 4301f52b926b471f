package net.solvaria.wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    static final String KEY = "u0UBHKxRF9TaSyPW1EwYJA==:YAVIGuByyVrNorMGp0mfXGY2BBUB73kOh3myusbGM98=";
    static final String OTHER_KEY = "AAECAwQFBgcICQoLDA0ODw==:YAVIGuByyVrNorMGp0mfXGY2BBUB73kOh3myusbGM98=";

    @Test
    public void roundTripThroughTheTextForm() throws Exception {
        CryptoUtil.CryptoKey key = CryptoUtil.keyFromString(KEY);
        CryptoUtil.CipherText sealed = CryptoUtil.encrypt("Balance: 100", key);
        assertNotEquals(CryptoUtil.encrypt("Balance: 100", key).toString(), sealed.toString());
        assertEquals("Balance: 100", CryptoUtil.decrypt(new CryptoUtil.CipherText(sealed.toString()), CryptoUtil.parseKey(KEY)));
    }

    @Test
    public void wrongKeyAndTamperedTextFailAsSecurityErrors() throws Exception {
        String sealed = CryptoUtil.encrypt("secret", CryptoUtil.keyFromString(KEY)).toString();
        try {
            CryptoUtil.decryptString(new CryptoUtil.CipherText(sealed), CryptoUtil.keyFromString(OTHER_KEY));
            fail();
        } catch (GeneralSecurityException expected) {
        }
        String[] parts = sealed.split(":");
        String tampered = parts[0] + ":" + parts[1] + ":" + "AAAA" + parts[2].substring(4);
        try {
            CryptoUtil.decrypt(new CryptoUtil.CipherText(tampered), CryptoUtil.keyFromString(KEY));
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void malformedInputIsRefused() {
        for (String bad : new String[] {"", "no-colons", "a:b"}) {
            try {
                new CryptoUtil.CipherText(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        for (String bad : new String[] {"nocolon", "AAAA:BBBB"}) {
            try {
                CryptoUtil.keyFromString(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
