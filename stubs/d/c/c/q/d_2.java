// Stand-in for Firebase Remote Config (shrunk name d.c.c.q.d_2): executor b, fetched store c, activated store d.
package d.c.c.q;

import d.c.c.q.n.e_2;
import d.c.c.q.n.f_2;

import java.util.concurrent.Executor;

public class d_2 {
    public final Executor b = Runnable::run;
    public final e_2 c = new e_2();
    public final e_2 d = new e_2();

    /** The activated value of key, "" when absent. */
    public String a(String key) {
        f_2 active = d.c();
        String value = active == null ? null : active.values.get(key);
        return value == null ? "" : value;
    }
}
