// Stand-in for AndroidX FragmentTransaction (shrunk name b.l.a.q): records the operations a_2 commits.
package b.l.a;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class q {
    /** May go on the back stack. */
    public boolean i = true;
    /** Goes on the back stack. */
    public boolean h;
    /** Back stack name. */
    public String j;

    final List<Object[]> ops = new ArrayList<>();

    /** Adds an operation: op 1 adds, 2 replaces the fragment in containerId. */
    public void c(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag, op});
    }
}
