/*
 * On a lookup network error, writes the not found text into the username view and hides progress.
 * payeeUsername keeps its previous value.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.TextView;

class TransferUserNotFoundListener implements Response.ErrorListener {
    final TransferActivity activity;

    TransferUserNotFoundListener(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TextView) this.activity.findViewById(R.id.username)).setText(this.activity.getString(R.string.userNotFound));
        this.activity.hideProgress();
    }
}
