// Stand-in for AndroidX FragmentManagerImpl (shrunk name b.l.a.j_2): wraps the activity's framework FragmentManager.
package b.l.a;

import android.app.FragmentManager;

public class j_2 extends i_2 {
    public final FragmentManager manager;

    public j_2(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public q a() {
        return new a_2(this);
    }
}
