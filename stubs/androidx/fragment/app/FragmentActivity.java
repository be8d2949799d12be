// Stand-in for AndroidX FragmentActivity: a framework Activity whose back key first
// pops the fragment back stack (done here too, as Robolectric's Activity.onBackPressed only finishes).
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
    @Override
    public void onBackPressed() {
        android.app.FragmentManager fm = getFragmentManager();
        if (!fm.isStateSaved() && fm.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
