/*
 * Offline screen that shows the last stored wallet value, a masked value, or the disconnected
 * text, together with a looping GIF and a button wired to OfflineRetryClickListener.
 * ConnectivityCheckTask tries a TCP connect to the probe host and port given in resources. On
 * success it starts MainActivity and finishes this task's activities of the same affinity. On
 * failure it shows a toast. onResume rereads "MyPrefs" every time, so a display-switch change made
 * elsewhere shows as soon as the user returns.
 */
package net.solvaria.wallet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OfflineActivity extends AppCompatActivity {

    private TextView priceView;
    private SharedPreferences preferences;
    // Variable declaration
    private static Boolean displayValue;

    /**
     * Inner, non-static class, so it can call the activity's getString, goToMain and showToast. It
     * keeps the activity referenced until the task ends.
     */
    class ConnectivityCheckTask<T> extends AsyncTask<Object, Void, Boolean> {
        private boolean completed = false;
        private Context context;

        public ConnectivityCheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Runs off the main thread, where Android would reject network access.
            try {
                Socket sock = new Socket();
                int timeoutMs = 1500;
                // Online means a TCP connect to the probe port succeeds within 1500 ms. Any IOException,
                // including a timeout, counts as offline.
                sock.connect(new InetSocketAddress(getString(R.string.connectivityHost), Integer.parseInt(getString(R.string.connectivityPort))), timeoutMs);
                sock.close();
                return true;
            } catch (IOException e) {return false;}
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, so starting an activity or showing a toast is allowed here.
            if (result) {
                goToMain();
            } else {
                showToast(getString(R.string.stillSleeping));
            }
        }
    }

    /**
     * Returns "" when the key is absent, and also replaces the shared preferences field.
     */
    private String getStoredString(String key, String prefsName) {
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it that share its affinity, so
        // pressing back in MainActivity does not come back here.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        PreferenceManager.getDefaultSharedPreferences(this);
        priceView = findViewById(R.id.totalPriceView);
        // Set text color
        priceView.setTextColor(Color.WHITE);

        ImageView openView = findViewById(R.id.offlineView);
        // Glide decodes the drawable as an animated GIF and ties the load to this activity's
        // lifecycle.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.load(R.drawable.sleeping);
        requestBuilder.into(openView);
        ImageButton homeButton = findViewById(R.id.exitButton);
        // Set button action
        homeButton.setOnClickListener(new OfflineRetryClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retrieve set preferences
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The default is true, so with no saved choice the value is shown.
        displayValue = preferences.getBoolean("displayValueSwitch", true);
        // Hidden mode shows eight asterisks at size 40 in place of the value.
        if (!displayValue) {
            priceView.setTextSize(40);
            priceView.setText("********");
        } else {
            // An empty string means no value was ever stored, so the disconnected text is shown at
            // the smaller size 30.
            if (!getStoredString("lastValue", "MyPrefs").equals("")) {
                priceView.setTextSize(40);
                // Display last check value
                priceView.setText(getStoredString("lastValue", "MyPrefs"));
            } else {
                priceView.setText(getString(R.string.disconnected));
                priceView.setTextSize(30);
            }
        }
    }

}
