// Stand-in for AndroidX FragmentTransaction: records the operations BackStackRecord commits.
package androidx.fragment.app;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransaction {
    /** May go on the back stack. */
    public boolean mAllowAddToBackStack = true;
    /** Goes on the back stack. */
    public boolean mAddToBackStack;
    /** Back stack name. */
    public String mName;

    final List<Object[]> ops = new ArrayList<>();

    /** Adds an operation: op 1 adds, 2 replaces the fragment in containerId. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag, op});
    }
}
