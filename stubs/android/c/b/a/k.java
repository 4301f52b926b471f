// Adapter: c.b.a.k is Glide's RequestBuilder; hands on to com.bumptech.glide.RequestBuilder.
// a(Integer) is load(Integer), a(ImageView) is into(ImageView).
package c.b.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public final class k<T> {
    private RequestBuilder<?> builder;

    k(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    public k<T> a(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    public void a(ImageView view) {
        builder.into(view);
    }
}
