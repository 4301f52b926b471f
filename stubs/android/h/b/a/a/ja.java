// Stand-in for Android-Checkout's RequestListener (h.b.a.a.ja; not served): a(result) is onSuccess,
// a(response, e) is onError.
package h.b.a.a;

public interface ja<R> {
    void a(R result);

    void a(int response, Exception e);
}
