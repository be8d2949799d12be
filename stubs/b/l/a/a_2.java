// Stand-in for AndroidX BackStackRecord (shrunk name b.l.a.a_2): commits through the framework FragmentTransaction.
package b.l.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 extends q {
    public final j_2 manager;

    public a_2(j_2 manager) {
        this.manager = manager;
    }

    /** Commits (allowing state loss when asked) and runs it at once. */
    public int e(boolean allowStateLoss) {
        FragmentTransaction ft = manager.manager.beginTransaction();
        for (Object[] op : ops) {
            if ((Integer) op[3] == 2) {
                ft.replace((Integer) op[0], (Fragment) op[1], (String) op[2]);
            } else {
                ft.add((Integer) op[0], (Fragment) op[1], (String) op[2]);
            }
        }
        if (h) {
            ft.addToBackStack(j);
        }
        int id = allowStateLoss ? ft.commitAllowingStateLoss() : ft.commit();
        manager.manager.executePendingTransactions();
        return id;
    }
}
