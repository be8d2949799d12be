// Stand-in for Firebase Remote Config's config store (shrunk name d.c.c.q.n.e_2): holds one container as a task.
package d.c.c.q.n;

import d.c.b.c.g.h_2;

public class e_2 {
    /** The stored container's task, or null when nothing is stored. */
    public h_2<f_2> c;

    /** The stored container, or null. */
    public synchronized f_2 c() {
        return c != null && c.l() ? c.getResult() : null;
    }

    /** Stores the container and returns its task. */
    public h_2<f_2> e(f_2 container, boolean write) {
        h_2<f_2> task = d.c.b.b.f1.b_2.u(container);
        synchronized (this) {
            c = task;
        }
        return task;
    }
}
