// Stand-in for the Play services OnCompleteListener (shrunk name d.c.b.c.g.c_2).
package d.c.b.c.g;

public interface c_2<T> {
    void a(h_2<T> task);
}
