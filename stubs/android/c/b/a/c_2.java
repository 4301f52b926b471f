// Adapter: c.b.a.c_2 is Glide; hands on to com.bumptech.glide.Glide. a(Activity) is with(Activity),
// whose RequestManager (Manager here) has b() = asGif().
package c.b.a;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class c_2 {
    private c_2() {
    }

    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** com.bumptech.glide.RequestManager */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        /** asGif() */
        public k<c.b.a.c.d.e.c_2> b() {
            return new k<>(manager.asGif());
        }
    }
}
