// Stand-in for AndroidX FragmentManager: beginTransaction() begins a transaction.
package androidx.fragment.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
}
