/*
 * YouTube player screen that reads an advertisement link and a duration from the launching intent
 * or from saved state, plays the link and starts a countdown timer with that duration. A null or
 * empty link sets result code 2 and finishes the activity. Both values are written out in
 * onSaveInstanceState, so a recreated activity reads them back from the bundle.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

@SuppressWarnings({"unchecked", "SpellCheckingInspection", "SameParameterValue"})
public class YoutubePlayer extends YouTubePlayerActivity {

    private String advertisementLink;
    private int duration;
    private YouTubePlayerView playerView;

    // On a fresh start, missing extras give a null link and a duration of 0; on recreation, both
    // values come from the keys written in onSaveInstanceState.
    private void fetchIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                advertisementLink = null;
                duration = 0;
            } else {
                advertisementLink = extras.getString("ADVERTISEMENT_LINK");
                duration = extras.getInt("DURATION");
            }
        } else {
            advertisementLink = (String) savedInstanceState.getSerializable("ADVERTISEMENT_LINK");
            duration = (Integer) savedInstanceState.getSerializable("DURATION");
        }

        // finish() does not return from onCreate, so the view lookup, player initialisation and
        // timer below still run afterwards.
        if (advertisementLink != null) {
            if (advertisementLink.equals("")) {
                Intent returnIntent = new Intent();
                setResult(2, returnIntent);
                finish();
            }
        } else if (advertisementLink == null) {
            Intent returnIntent = new Intent();
            setResult(2, returnIntent);
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.a(true);
        player.b(false);
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // A restored player keeps its own state, so the link is loaded only on a first
        // initialisation.
        if (!wasRestored)
            player.a(advertisementLink);
    }

    @Override
    protected YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ADVERTISEMENT_LINK", advertisementLink);
        outState.putSerializable("DURATION", duration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        fetchIntent(savedInstanceState);
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        playerView.initialize(getString(R.string.DEVELOPER_KEY), this);
        new YoutubeCountDownTimer(this, duration, 1000L).start();
    }
}
