// Stand-in for AndroidX FragmentActivity (shrunk name b.l.a.d_2): a framework Activity whose back key first
// pops the fragment back stack (done here too, as Robolectric's Activity.onBackPressed only finishes).
package b.l.a;

import android.app.FragmentManager;

public class d_2 extends android.app.Activity {
    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        if (!fm.isStateSaved() && fm.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
