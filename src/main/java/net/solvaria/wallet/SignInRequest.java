package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SignInRequest extends StringRequest {
    final SignInActivity signInActivity;   // Reference to the parent activity.

    SignInRequest(SignInActivity signInActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) { // Constructor for the SignInRequest class.
        super(method, url, listener, errorListener); // Call the superclass constructor.
        this.signInActivity = signInActivity;
    }

    /**
     * This method is used to get the headers for the request.
     *
     * @return A map of the headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "username:password", with the username from resources and the password
        // from the static SignInActivity field, which must be set before headers are built.
        String credentials = signInActivity.getString(R.string.walletUsername) + ":" + SignInActivity.password; // Create the credentials string.
        // NO_WRAP keeps the value on one line, as a header value needs: "ab:cd" encodes to
        // "YWI6Y2Q=".
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP); // Create the authorization header.
        params.put("Authorization", auth); // Add the authorization header to the map.
        return params;
    }

    /**
     * This method is used to get the parameters for the request.
     *
     * @return A map of the parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", signInActivity.getString(R.string.server_client_id));
        // Read from the static field when the body is built, so the token must be set before then.
        params.put("id_token", SignInActivity.idToken);
        return params;
    }
}
