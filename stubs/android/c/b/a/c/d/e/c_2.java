// Adapter: c.b.a.c.d.e.c_2 is Glide's GifDrawable, named only as the type argument of c.b.a.k;
// the drawable itself is com.bumptech.glide.load.resource.gif.GifDrawable.
package c.b.a.c.d.e;

public final class c_2 {
    private c_2() {
    }
}
