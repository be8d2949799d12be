// Stand-in for AndroidX AppCompatActivity (shrunk name b.b.c.h_2): framework action bar and fragments.
package b.b.c;

import android.app.ActionBar;
import android.widget.Toolbar;

import b.l.a.i_2;
import b.l.a.j_2;

public class h_2 extends b.l.a.d_2 {
    private j_2 fragments;

    /** The delegate (AppCompatDelegate). */
    public Delegate n() {
        return new Delegate();
    }

    /** The action bar (getSupportActionBar). */
    public Bar o() {
        return new Bar();
    }

    /** The fragment manager (getSupportFragmentManager), a j_2. */
    public i_2 j() {
        if (fragments == null) {
            fragments = new j_2(getFragmentManager());
        }
        return fragments;
    }

    public class Delegate {
        /** setSupportActionBar: the toolbar becomes the activity's action bar. */
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public class Bar {
        /** setDisplayHomeAsUpEnabled. */
        public void n(boolean enabled) {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(enabled);
            }
        }

        /** setDisplayShowHomeEnabled. */
        public void m(boolean enabled) {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayShowHomeEnabled(enabled);
            }
        }
    }
}
