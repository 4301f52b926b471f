// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (b_2; the API is not served): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class b_2 extends Activity {
}
