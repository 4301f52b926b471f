// Stand-in for Play services' OnCompleteListener (c.d.b.a.k.a_2; not served): a(task) is onComplete.
package c.d.b.a.k;

public interface a_2<T> {
    void a(c_2<T> task);
}
