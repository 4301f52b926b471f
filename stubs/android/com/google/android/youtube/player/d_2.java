// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (d_2; not served). The stand-in
// player always initialises, so no failure result is ever given: a() is isUserRecoverableError,
// a(activity, requestCode) getErrorDialog.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum d_2 {
    SUCCESS;

    public boolean a() {
        return false;
    }

    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
