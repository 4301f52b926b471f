/*
 * Shows a loading GIF and requests a rewarded ad through loadRewardedAd on each onResume. It then
 * sends the user on by outcome: a(rewardItem) opens GamesActivity, Q() and the back button open
 * SignInActivity with two extras set, and b(int) starts MainActivity with an error extra and kills
 * the process. rewardedAd is obtained once in onCreate with this activity registered on it, and
 * its b and a methods are called with this activity in onPause and onDestroy.
 */
package net.solvaria.wallet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class RewardedVideoActivity extends AppCompatActivity
    implements com.google.android.gms.ads.f.d {

    private com.google.android.gms.ads.f.c rewardedAd;
    /**
     * Static, so the view reference outlives this activity instance until the next onCreate
     * replaces it.
     */
    private static ImageView loadingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_video);

        loadingImage = (ImageView) findViewById(R.id.imageView);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.load(Integer.valueOf(R.drawable.loading_game));
        requestBuilder.into(loadingImage);

        // Use an activity context to get the rewarded video instance.
        com.google.android.gms.ads.j.a(this, "YOUR_ADMOB_APP_ID");
        // rewardedAd is used without a null check in onResume, onPause and onDestroy, which the
        // lifecycle only calls after onCreate has set it.
        rewardedAd = com.google.android.gms.ads.j.a(this);
        rewardedAd.a((com.google.android.gms.ads.f.d) this);

    }

    // Shows the ad as soon as it has loaded.
    @Override
    public void V() {
        if (rewardedAd.N()) {
            rewardedAd.z();
        }
    }

    @Override
    public void J() {

    }

    @Override
    public void S() {

    }

    @Override
    public void i() {

    }

    @Override
    public void b(int i) {
        // The intent carries IS_REWARDED_VIDEO_ERROR=true; killProcess then ends this process
        // right after startActivity, and System.exit runs only if killProcess returns.
        Intent i_main = new Intent(RewardedVideoActivity.this, MainActivity.class);
        i_main.putExtra("IS_REWARDED_VIDEO_ERROR", true);
        startActivity(i_main);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    private void loadRewardedAd() {
        rewardedAd.a("YOUR_REWARDED_VIDEO_AD_UNIT_ID",
                new com.google.android.gms.ads.d.a()
                        .a());
    }

    @Override
    public void a(com.google.android.gms.ads.f.b rewardItem) {
        openGamesActivity();
    }

    @Override
    public void j() {

    }

    @Override
    public void Q() {
        openSignInActivity();
    }

    private void openGamesActivity() {
        Intent i_games = new Intent(RewardedVideoActivity.this, GamesActivity.class);
        startActivity(i_games);
        // finish removes this screen, so going back from GamesActivity does not return here.
        finish();
    }

    private void openSignInActivity() {
        Intent i_sign = new Intent(RewardedVideoActivity.this, SignInActivity.class);
        i_sign.putExtra("IS_FROM_BACK_PRESSED", true);
        i_sign.putExtra("isFromVerifyPassword", true);
        startActivity(i_sign);
        finish();
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity, and sign-in is then started with the same
        // extras that Q() uses.
        super.onBackPressed();
        openSignInActivity();
    }

    @Override
    public void onResume() {
        // A new load is requested on every resume, including the first one after onCreate.
        loadRewardedAd();
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedAd.b(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedAd.a((Context) this);
        super.onDestroy();
    }


}
