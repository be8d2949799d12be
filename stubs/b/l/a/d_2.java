// Stand-in for AndroidX FragmentActivity (shrunk name b.l.a.d_2): a plain framework Activity.
package b.l.a;

public class d_2 extends android.app.Activity {
}
