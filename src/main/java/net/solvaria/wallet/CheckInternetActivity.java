package net.solvaria.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * This class is a loading screen in the beginning
 * to check if user has an Internet connection.
 * If user has no Internet connection, user will be
 * directed to an offline screen.
 * If user has Internet connection,
 * user will be directed to a screen with rewarded video.
 */

public class CheckInternetActivity extends AppCompatActivity {

    /**
     * Probes connectivity off the main thread; the result decides which screen replaces this one.
     */
    private class ConnectivityCheckTask<T> extends AsyncTask<Object, Void, Boolean> {

        private boolean connected = false;
        private Context context;


        public ConnectivityCheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread; both branches finish this activity, so the check leads to
            // exactly one next screen.
            if (result) {
                openRewardedVideoScreen();
            } else {
                openOfflineScreen();
            }
        }

        @Override
        protected Boolean doInBackground(Object... voids) {
            try{
                Socket sock = new Socket();
                SocketAddress socketAddress = new InetSocketAddress(getString(R.string.connectivityHost),
                        Integer.parseInt(getString(R.string.connectivityPort)));

                // A TCP connect to the probe host and port of the settings, with a 1500 ms timeout. Any IOException,
                // timeout included, counts as offline.
                sock.connect(socketAddress, 1500);
                sock.close();

                return true;
            } catch (IOException e) { return false; }
        }

        @Override
        protected void onPreExecute() {}
    }

    private void openOfflineScreen() {
        Intent next = new Intent(CheckInternetActivity.this, OfflineActivity.class);
        startActivity(next);
        finish();
    }

    private void openRewardedVideoScreen() {
        Intent next = new Intent(CheckInternetActivity.this, RewardedVideoActivity.class);
        startActivity(next);
        finish();
    }

    @Override
    public void onBackPressed() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new ConnectivityCheckTask<Object>(CheckInternetActivity.this).execute();
    }

}
