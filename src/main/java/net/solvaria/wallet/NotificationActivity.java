/*
 * Activity with no lasting screen: on creation it posts one fixed "new transactions" notification
 * and then finishes at once.
 */
package net.solvaria.wallet;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

public class NotificationActivity extends AppCompatActivity {

    private NotificationManager notificationManager;

    private void showNotification(String title, String messageBody) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later, a notification appears only if a channel with this ID is
        // registered with the system.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Wallet_Channel_ID");
        // Set notification data
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setDefaults(Color.WHITE);
        builder.setSmallIcon(R.drawable.wallet);
        builder.setContentTitle(title);
        builder.setContentText(messageBody);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Build notification
        Notification notification = builder.build();
        // Because the ID is a fixed 1, each new post replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(1, notification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        showNotification("New Transactions", "You've received 1 new transactions.");
        // Finishing right after posting closes the activity, so the user sees only the
        // notification.
        finish();
    }

}
