// Stand-in for Play services' Task (c.d.b.a.k.c_2; Play services tasks are not served), already complete:
// a(type) is getResult(type), b() isSuccessful, a(activity, listener) addOnCompleteListener, whose
// listener is called on the main thread.
package c.d.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2<T> {
    private final T result;
    private final Exception exception;

    public c_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T a(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        // A failure of another type is thrown wrapped in IllegalStateException here, where Play
        // services' Task throws RuntimeExecutionException.
        throw new IllegalStateException(exception);
    }

    public boolean b() {
        return exception == null;
    }

    public c_2<T> a(Activity activity, final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(c_2.this);
            }
        });
        return this;
    }
}
