/*
 * Although named as a response listener, this handles request errors. On failure it stores an
 * encrypted "invalidUsername" marker under the payer-username key in TransferPrefs, and if storing
 * it throws, it shows the invalidUser security alert instead.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class TransferResponseListener3 implements Response.ErrorListener {

    final TransferActivity transferActivity;

    TransferResponseListener3(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The key and the marker are both Base64-encoded through
            // TransferActivity.encodeBase64, and the marker is then encrypted with keyCipher
            // before it is saved.
            transferActivity.savePref(TransferActivity.encodeBase64(transferActivity.payerUsernameKey),
                    transferActivity.encryptAndStore(TransferActivity.encodeBase64("invalidUsername"), TransferActivity.keyCipher), "TransferPrefs");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // Encryption failures, IllegalArgumentException and NullPointerException all end up
            // here.
            transferActivity.showSecurityAlert(transferActivity.getString(R.string.invalidUser));
        }
    }
}
