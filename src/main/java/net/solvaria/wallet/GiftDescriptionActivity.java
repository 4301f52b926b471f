/*
 * Static screen that describes five gift tiers. Each title view gets the same 23 sp bold styling,
 * its own colour, title and hint. A second row of views repeats the hint strings as visible text.
 * Pressing back returns to sign-in with the flags set in returnToSignIn.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GiftDescriptionActivity extends AppCompatActivity {

    /**
     * Both extras are set to true for SignInActivity to read. finish() removes this screen so back
     * does not return to it.
     */
    private void returnToSignIn() {
        Intent i = new Intent(this, SignInActivity.class);
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; sign-in is then started explicitly.
        super.onBackPressed();
        returnToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_description);

        TextView expertGiftView = findViewById(R.id.expertGiftView);
        TextView braveGiftView = findViewById(R.id.braveGiftView);
        TextView heroGiftView = findViewById(R.id.heroGiftView);
        TextView masterGiftView = findViewById(R.id.masterGiftView);
        TextView legendGiftView = findViewById(R.id.legendGiftView);

        TextView expertGiftHint = findViewById(R.id.expertGiftHint);
        TextView braveGiftHint = findViewById(R.id.braveGiftHint);
        TextView heroGiftHint = findViewById(R.id.heroGiftHint);
        TextView masterGiftHint = findViewById(R.id.masterGiftHint);
        TextView legendGiftHint = findViewById(R.id.legendGiftHint);

        // The float overload of setTextSize uses scaled pixels, so 23 follows the user's font size
        // setting.
        expertGiftView.setTextSize(23);
        expertGiftView.setTypeface(Typeface.DEFAULT_BOLD);
        expertGiftView.setTextColor(Color.parseColor("#0BB5FF"));
        expertGiftView.setText(getString(R.string.walletExpert));
        // A hint appears only while the text is empty. With the title set, it stays hidden here
        // and is shown visibly by expertGiftHint.
        expertGiftView.setHint(getString(R.string.missionPrizeHint));

        braveGiftView.setTextSize(23);
        braveGiftView.setTypeface(Typeface.DEFAULT_BOLD);
        braveGiftView.setTextColor(Color.parseColor("#6B3FA0"));
        braveGiftView.setText(getString(R.string.walletBrave));
        braveGiftView.setHint(getString(R.string.customBackgroundHint));

        heroGiftView.setTextSize(23);
        heroGiftView.setTypeface(Typeface.DEFAULT_BOLD);
        heroGiftView.setTextColor(Color.parseColor("#FFC80C"));
        heroGiftView.setText(getString(R.string.walletHero));
        heroGiftView.setHint(getString(R.string.customMusicHint));

        masterGiftView.setTextSize(23);
        masterGiftView.setTypeface(Typeface.DEFAULT_BOLD);
        masterGiftView.setTextColor(Color.parseColor("#ED2939"));
        masterGiftView.setText(getString(R.string.walletMaster));
        masterGiftView.setHint(getString(R.string.castValueHint));

        legendGiftView.setTextSize(23);
        legendGiftView.setTypeface(Typeface.DEFAULT_BOLD);
        // An eight-digit colour is read as alpha, red, green, blue, so this is opaque white.
        legendGiftView.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The last tier has placeholder question marks as its title, and its hint is the
        // coming-soon string.
        legendGiftView.setText("??????????");
        legendGiftView.setHint(getString(R.string.comingSoon));

        // These views carry the same strings as the hints above, as visible text.
        expertGiftHint.setText(getString(R.string.missionPrizeHint));
        braveGiftHint.setText(getString(R.string.customBackgroundHint));
        heroGiftHint.setText(getString(R.string.customMusicHint));
        masterGiftHint.setText(getString(R.string.castValueHint));
        legendGiftHint.setText(getString(R.string.comingSoon));
    }
}
