// Stand-in for Play Licensing's AESObfuscator (not served). It would obscure the policy's cached values;
// the stand-in policy keeps none, so it holds nothing.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
