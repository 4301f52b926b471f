/*
 * Pass-through activity. onCreate reads the stored screen name, maps it to a class through
 * screenFor, starts that class with IS_FROM_FINGERPRINT set and finishes at once. It never sets
 * any content.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No UI. After a confirmed fingerprint, reopens the paying screen that FingerprintActivity was
 * started from. That screen stored its name under "postFingerprintKey" in "POST_FINGERPRINT" and
 * restores its own data from that file when it gets IS_FROM_FINGERPRINT.
 */
public class PostFingerprintActivity extends AppCompatActivity {

    private Class<?> screenFor(String name) {
        // Names must match what each screen stored exactly, including case: "payActivity" matches
        // but "PayActivity" does not. An unknown or empty name, such as the default when nothing
        // was stored, opens HomeActivity.
        switch (name) {
            case "CastValuePaymentActivity": return CastValuePaymentActivity.class;
            case "CustomBackgroundPaymentActivity": return CustomBackgroundPaymentActivity.class;
            case "CustomMusicPaymentActivity": return CustomMusicPaymentActivity.class;
            case "DonationActivity": return DonationActivity.class;
            case "payActivity": return PayActivity.class;
            case "paymentActivity": return PaymentActivity.class;
            case "transferActivity": return TransferFingerprintActivity.class;
            case "VIPPaymentActivity": return VIPPaymentActivity.class;
            default: return HomeActivity.class;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getSharedPreferences("POST_FINGERPRINT", MODE_PRIVATE).getString("postFingerprintKey", "");
        Intent intent = new Intent(this, screenFor(name));
        intent.putExtra("IS_FROM_FINGERPRINT", true);
        startActivity(intent);
        finish();
    }
}
