/*
 * Reads the first entry of the games reply and wires the button to open that game's URL in the
 * given orientation.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.widget.ImageButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GamesLoadListener implements Response.Listener<JSONArray> {
    final GamesActivity activity;
    final ImageButton button;

    GamesLoadListener(GamesActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // An empty array throws here, as does a missing "gameUrl" or "portrait". The catch
            // below then leaves the button without a new handler.
            JSONObject position = response.getJSONObject(0);
            String gameUrl = position.getString("gameUrl");
            Boolean portrait = position.getBoolean("portrait");
            // The click listener receives this listener, not the screen.
            button.setOnClickListener(new GamesClickListener(this, gameUrl, portrait));
        }
        catch (JSONException ignored) {
        }
    }
}
