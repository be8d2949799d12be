// Stand-in for AndroidX AppCompatActivity: framework action bar and fragments.
package androidx.appcompat.app;

import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

public class AppCompatActivity extends FragmentActivity {
    private FragmentManagerImpl fragments;

    /** The delegate. */
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate();
    }

    /** The action bar. */
    public ActionBar getSupportActionBar() {
        // This never gives null and returns a new wrapper on each call. AndroidX gives null when
        // the activity has no action bar; here the wrapper's setters just skip a missing framework
        // bar.
        return new ActionBar();
    }

    /** The fragment manager, a FragmentManagerImpl. */
    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManagerImpl(getFragmentManager());
        }
        return fragments;
    }

    public class AppCompatDelegate {
        /** The toolbar becomes the activity's action bar. */
        public void setSupportActionBar(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public class ActionBar {
        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            android.app.ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(enabled);
            }
        }

        public void setDisplayShowHomeEnabled(boolean enabled) {
            android.app.ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayShowHomeEnabled(enabled);
            }
        }
    }
}
