/*
 * Response listener for a username search on TransferActivity: two fixed error replies show
 * messages, otherwise the reply is read as an integer where 1 sets redPocketFlag and fetches the
 * username and any other number shows user-not-found. The progress indicator is hidden after every
 * reply that reaches the end.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferSearchResponseListener implements Response.Listener<String> {

    private final TransferActivity transferActivity;

    TransferSearchResponseListener(final TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("No searchUsername is found")) {
            transferActivity.usernameLabel.setText(transferActivity.getString(R.string.userNotFound));
            transferActivity.showMessage(transferActivity.getString(R.string.userNotFound));
        } else if (response.equals("Username pattern error")) {
            transferActivity.showMessage(transferActivity.getString(R.string.invalidSearchUsername));
        } else {
            // Example: reply "1" sets the flag and calls fetchUsername; reply "0" clears it, so
            // the check below shows userNotFound.
            if (Integer.parseInt(response) == 1) {
                transferActivity.redPocketFlag = true;
                transferActivity.fetchUsername();
            } else {
                Integer.parseInt(response);
                transferActivity.redPocketFlag = false;
            }

            if (!transferActivity.redPocketFlag) {
                transferActivity.usernameLabel.setText(transferActivity.getString(R.string.userNotFound));
                transferActivity.showMessage(transferActivity.getString(R.string.userNotFound));
            }
        }
        transferActivity.hideProgress();
    }
}
