// Stand-in for the Play services Tasks helper (shrunk name d.c.b.b.f1.b_2): u(x) is a finished, successful task of x.
package d.c.b.b.f1;

import d.c.b.c.g.h_2;

public class b_2 {
    public static <T> h_2<T> u(T result) {
        return new h_2<>(result, null);
    }
}
