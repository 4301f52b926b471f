// Adapter: androidx.core.app.h_2 is NotificationCompat; c_2 is its Builder and a_2 its Action; they hand on
// to androidx.core.app.NotificationCompat.Builder and NotificationCompat.Action.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class h_2 {
    private h_2() {
    }

    public static class a_2 extends NotificationCompat.Action {
        public a_2(int icon, CharSequence title, PendingIntent intent) {
            super(icon, title, intent);
        }
    }

    public static class c_2 extends NotificationCompat.Builder {
        public c_2(Context context, String channelId) {
            super(context, channelId);
        }

        @SuppressWarnings("deprecation")
        public c_2(Context context) {
            super(context);
        }

        /** addAction */
        public c_2 a(NotificationCompat.Action action) {
            addAction(action);
            return this;
        }

        /** setSmallIcon */
        public c_2 d(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** setColor */
        public c_2 a(int argb) {
            setColor(argb);
            return this;
        }

        /** setDefaults */
        public c_2 b(int defaults) {
            setDefaults(defaults);
            return this;
        }

        /** setPriority */
        public c_2 c(int priority) {
            setPriority(priority);
            return this;
        }

        /** setVisibility */
        public c_2 e(int visibility) {
            setVisibility(visibility);
            return this;
        }

        /** setCategory */
        public c_2 a(String category) {
            setCategory(category);
            return this;
        }

        /** setContentTitle */
        public c_2 c(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setContentText */
        public c_2 b(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setContentIntent */
        public c_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setOnlyAlertOnce */
        public c_2 c(boolean onlyAlertOnce) {
            setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /** setAutoCancel */
        public c_2 a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** build() */
        public Notification a() {
            return build();
        }
    }
}
