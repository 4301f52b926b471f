package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Stores the checked payer username, or the "invalidUsername" marker when the server rejects the
 * username and user id pair, encrypted in TransferPrefs; checkUserValidity reads it back.
 */
class TransferResponseListener2 implements Response.Listener<String> {

    final TransferActivity transferActivity;

    TransferResponseListener2(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            String username = response.equals("Data is correct") ? transferActivity.payerUsername : "invalidUsername";
            transferActivity.savePref(TransferActivity.encodeBase64(transferActivity.payerUsernameKey),
                    transferActivity.encryptAndStore(TransferActivity.encodeBase64(username), TransferActivity.keyCipher), "TransferPrefs");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            transferActivity.showSecurityAlert(transferActivity.getString(R.string.invalidUser));
        }
    }
}
