/*
 * Screen that sends the user to the system security settings to set a screen lock. The help button
 * gets a LockScreenClickListener, and the back key leads on to SecurityActivity instead of
 * returning.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class LockScreenActivity extends AppCompatActivity {
    final void openSecurity() {
        startActivity(new Intent(this, SecurityActivity.class));
        // finish() takes this screen off the back stack, so back from SecurityActivity does not
        // land here again.
        finish();
    }

    /**
     * Opens the system security settings, where the screen lock is set.
     */
    final void onLockScreenClick() {
        startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public void onBackPressed() {
        openSecurity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lock_screen);
        ((Button) findViewById(R.id.howToSetButton)).setOnClickListener(new LockScreenClickListener(this));
    }
}
