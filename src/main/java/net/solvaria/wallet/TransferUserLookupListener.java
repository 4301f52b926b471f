/*
 * Handles the username search reply on the transfer screen. An empty reply or the pattern error
 * text shows a message, and any other text is taken as the found payee. A found name is displayed,
 * kept in payeeUsername, and saved encrypted to the "TransferPrefs" preferences, with a security
 * alert if that fails. Progress is hidden in every branch.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

class TransferUserLookupListener implements Response.Listener<String> {
    final TransferActivity activity;

    TransferUserLookupListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onResponse(String response) {
        // An empty reply means no match, so both the label and a message show the not found text.
        if (response.isEmpty()) {
            this.activity.usernameLabel.setText(this.activity.getString(R.string.userNotFound));
            this.activity.showMessage(this.activity.getString(R.string.userNotFound));
        } else if (response.equals("Username pattern error")) {
            this.activity.showMessage(this.activity.getString(R.string.invalidSearchUsername));
        } else {
            this.activity.usernameLabel.setText(response);
            this.activity.payeeUsername = response;
            // toggleKeyboard runs only when isUserExist returns false for the new name.
            if (!this.activity.isUserExist(response)) {
                this.activity.toggleKeyboard();
            }
            // Store the found username encrypted in the transfer preferences.
            try {
                // The resource key encryptedKeyString is decrypted with a key from keyofKeyString.
                // That result becomes the key that encrypts the Base64 username, stored under the
                // Base64 payeeUsernameKey.
                this.activity.savePref(TransferActivity.encodeBase64(this.activity.payeeUsernameKey), this.activity.encryptAndStore(TransferActivity.encodeBase64(this.activity.payeeUsername), CryptoUtil.toKey(this.activity.decryptString(this.activity.getString(R.string.encryptedKeyString), CryptoUtil.toKey(this.activity.getString(R.string.keyofKeyString))))), "TransferPrefs");
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                // Any of these failures leaves the label and payeeUsername set but nothing saved.
                this.activity.showSecurityAlert(this.activity.getString(R.string.invalidUser));
            }
        }
        this.activity.hideProgress();
    }
}
