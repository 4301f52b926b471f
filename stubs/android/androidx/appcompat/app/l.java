// Adapter: androidx.appcompat.app.l is AppCompat's AlertDialog and l.a / l.a_2 its Builder; hands on to
// androidx.appcompat.app.AlertDialog. The builder keeps the values and sets them on the dialog it makes.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class l extends AlertDialog {

    protected l(Context context) {
        super(context);
    }

    /** AlertDialog.Builder. */
    public static class a {
        private final Context context;
        private CharSequence title, message;
        private Drawable icon;
        private boolean cancelable = true;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

        public a(Context context) {
            this.context = context;
        }

        /** setTitle */
        public a b(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setMessage */
        public a a(CharSequence message) {
            this.message = message;
            return this;
        }

        /** setIcon */
        public a a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public a setIcon(Drawable icon) {
            return a(icon);
        }

        /** setCancelable */
        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a setCancelable(boolean cancelable) {
            return a(cancelable);
        }

        /** setPositiveButton */
        public a c(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(0, text, listener);
        }

        /** setNegativeButton */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(1, text, listener);
        }

        /** setNeutralButton */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            return button(2, text, listener);
        }

        private a button(int index, CharSequence text, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = text;
            buttonListeners[index] = listener;
            return this;
        }

        /** create() */
        public l a() {
            l dialog = new l(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (icon != null) {
                dialog.setIcon(icon);
            }
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                if (buttonTexts[i] != null) {
                    dialog.setButton(which[i], buttonTexts[i], buttonListeners[i]);
                }
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** show() */
        public l c() {
            l dialog = a();
            dialog.show();
            return dialog;
        }
    }

    public static class a_2 extends a {
        public a_2(Context context) {
            super(context);
        }
    }
}
