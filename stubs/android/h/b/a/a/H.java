// Stand-in for Android-Checkout's EmptyRequestListener (h.b.a.a.H; not served): a RequestListener that does nothing.
package h.b.a.a;

public class H<R> implements ja<R> {
    @Override
    public void a(R result) {
    }

    @Override
    public void a(int response, Exception e) {
    }
}
