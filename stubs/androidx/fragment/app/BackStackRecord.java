// Stand-in for AndroidX BackStackRecord: commits through the framework FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManagerImpl manager;

    public BackStackRecord(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    /** Commits (allowing state loss when asked) and runs it at once. */
    public int commitInternal(boolean allowStateLoss) {
        android.app.FragmentTransaction ft = manager.manager.beginTransaction();
        for (Object[] op : ops) {
            if ((Integer) op[3] == 2) {
                ft.replace((Integer) op[0], (Fragment) op[1], (String) op[2]);
            } else {
                ft.add((Integer) op[0], (Fragment) op[1], (String) op[2]);
            }
        }
        if (mAddToBackStack) {
            ft.addToBackStack(mName);
        }
        int id = allowStateLoss ? ft.commitAllowingStateLoss() : ft.commit();
        manager.manager.executePendingTransactions();
        return id;
    }
}
