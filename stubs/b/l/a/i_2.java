// Stand-in for AndroidX FragmentManager (shrunk name b.l.a.i_2): a() begins a transaction.
package b.l.a;

public abstract class i_2 {
    public abstract q a();
}
