/*
 * Response listener for a scanned QR code: an invalid-code reply shows a toast and recreates the
 * screen; otherwise the reply becomes the pending code, is saved encrypted, and the payer label is
 * decrypted from PayPrefs. Any crypto failure shows an invalid-user alert and returns before
 * requestFingerprint.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class VisionQrResponseListener implements Response.Listener<String> {
    private final VisionActivity visionActivity;

    VisionQrResponseListener(final VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("QR code is invalid")) {
            visionActivity.showToast(visionActivity.getString(R.string.QRCodeInvalid), "");
            visionActivity.recreate();
        } else {
            visionActivity.pendingCode = response;
            try {
                // The data key is built in two steps: the encryptedKeyString resource is decrypted
                // with a key derived from keyofKeyString, and that result is derived again; the
                // code is Base64-encoded before encryption and saved under the Base64 of
                // receiverUsernameKey.
                visionActivity.savePreference(VisionActivity.encodeBase64(visionActivity.receiverUsernameKey),
                        visionActivity.encryptAndStore(VisionActivity.encodeBase64(visionActivity.pendingCode),
                                CryptoUtil.derive(
                                        visionActivity.decryptString(visionActivity.getString(R.string.encryptedKeyString),
                                                CryptoUtil.derive(visionActivity.getString(R.string.keyofKeyString)))
                                )
                        ));
                // The payer label reverses that path: read under the Base64 of payerUsernameKey
                // from PayPrefs, decrypted with the same derived key, then Base64-decoded.
                visionActivity.pendingLabel = VisionActivity.decodeBase64(visionActivity.decryptString(visionActivity.getPreference(VisionActivity.encodeBase64(visionActivity.payerUsernameKey), "PayPrefs"),
                        CryptoUtil.derive(
                                visionActivity.decryptString(visionActivity.getString(R.string.encryptedKeyString),
                                        CryptoUtil.derive(visionActivity.getString(R.string.keyofKeyString)))
                        )
                ));
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                visionActivity.showAlert(visionActivity.getString(R.string.invalidUser));
                return;
            }

            visionActivity.requestFingerprint();
        }
    }
}
