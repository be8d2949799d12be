// Stand-in for AndroidX FragmentManagerImpl: wraps the activity's framework FragmentManager.
package androidx.fragment.app;

public class FragmentManagerImpl extends FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManagerImpl(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }
}
