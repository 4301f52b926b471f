package net.solvaria.wallet;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that ProfileActivity's yesListener opens (extras USERNAME, isFromProfile, MISSION_VALUES).
 * Nothing calls ProfileActivity.showConfirmDialog, so nothing reaches it; the code shows nothing it displays.
 */
public class ConfirmationActivity extends AppCompatActivity {
}
