package net.solvaria.wallet;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's AES utility. A key is written as "base64(AES key):base64(HMAC key)"; a cipher text as
 * "base64(iv):base64(mac):base64(cipher bytes)". Encryption is AES/CBC/PKCS5Padding, and the HMAC-SHA256
 * over iv and cipher bytes is checked before decryption, so a wrong key fails with a GeneralSecurityException.
 * Malformed key or cipher text strings fail with an IllegalArgumentException.
 */
public class CryptoUtil {

    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String HMAC = "HmacSHA256";
    private static final int FLAGS = Base64.NO_WRAP;

    public static class CryptoKey {
        private final SecretKeySpec aesKey;
        private final SecretKeySpec macKey;

        CryptoKey(byte[] aesKey, byte[] macKey) {
            this.aesKey = new SecretKeySpec(aesKey, "AES");
            this.macKey = new SecretKeySpec(macKey, HMAC);
        }

        @Override
        public String toString() {
            return Base64.encodeToString(aesKey.getEncoded(), FLAGS) + ":" + Base64.encodeToString(macKey.getEncoded(), FLAGS);
        }
    }

    public static class CipherText {
        private final byte[] iv;
        private final byte[] mac;
        private final byte[] cipherBytes;

        CipherText(byte[] iv, byte[] mac, byte[] cipherBytes) {
            this.iv = iv;
            this.mac = mac;
            this.cipherBytes = cipherBytes;
        }

        public CipherText(String text) {
            String[] parts = text == null ? new String[0] : text.trim().split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse cipher text");
            }
            iv = Base64.decode(parts[0], FLAGS);
            mac = Base64.decode(parts[1], FLAGS);
            cipherBytes = Base64.decode(parts[2], FLAGS);
        }

        public byte[] getCipherBytes() {
            return cipherBytes;
        }

        public byte[] getBytes() {
            return getCipherBytes();
        }

        public byte[] toBytes() {
            return getCipherBytes();
        }

        public byte[] getRawBytes() {
            return getCipherBytes();
        }

        public byte[] getCipherText() {
            return getCipherBytes();
        }

        public byte[] getIv() {
            return iv;
        }

        @Override
        public String toString() {
            return Base64.encodeToString(iv, FLAGS) + ":" + Base64.encodeToString(mac, FLAGS) + ":"
                    + Base64.encodeToString(cipherBytes, FLAGS);
        }
    }

    public static CryptoKey keyFromString(String keys) {
        String[] parts = keys == null ? new String[0] : keys.trim().split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Cannot parse key");
        }
        byte[] aesKey = Base64.decode(parts[0], FLAGS);
        if (aesKey.length != 16 && aesKey.length != 24 && aesKey.length != 32) {
            throw new IllegalArgumentException("Bad AES key length");
        }
        return new CryptoKey(aesKey, Base64.decode(parts[1], FLAGS));
    }

    public static CryptoKey createKey(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey toKey(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey parseKey(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey parseKeys(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey keysFromString(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey loadKey(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey toCryptoKey(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey derive(String keys) {
        return keyFromString(keys);
    }

    public static CryptoKey deriveKey(String keys) {
        return keyFromString(keys);
    }

    public static CipherText encrypt(String plainText, CryptoKey key) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key.aesKey, new IvParameterSpec(iv));
        byte[] cipherBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
        return new CipherText(iv, mac(iv, cipherBytes, key), cipherBytes);
    }

    public static String decrypt(CipherText cipherText, CryptoKey key) throws UnsupportedEncodingException,
            GeneralSecurityException {
        if (!MessageDigest.isEqual(mac(cipherText.iv, cipherText.cipherBytes, key), cipherText.mac)) {
            throw new GeneralSecurityException("Cipher text does not match the key");
        }
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key.aesKey, new IvParameterSpec(cipherText.iv));
        return new String(cipher.doFinal(cipherText.cipherBytes), "UTF-8");
    }

    public static String decryptString(CipherText cipherText, CryptoKey key) throws UnsupportedEncodingException,
            GeneralSecurityException {
        return decrypt(cipherText, key);
    }

    public static String decryptText(CipherText cipherText, CryptoKey key) throws UnsupportedEncodingException,
            GeneralSecurityException {
        return decrypt(cipherText, key);
    }

    public static String decryptCipherText(CipherText cipherText, CryptoKey key) throws UnsupportedEncodingException,
            GeneralSecurityException {
        return decrypt(cipherText, key);
    }

    private static byte[] mac(byte[] iv, byte[] cipherBytes, CryptoKey key) throws NoSuchAlgorithmException,
            InvalidKeyException {
        Mac mac = Mac.getInstance(HMAC);
        mac.init(key.macKey);
        mac.update(iv);
        return mac.doFinal(cipherBytes);
    }
}
