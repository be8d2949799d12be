// Stand-in for ExoPlayer 2.11 AudioBecomingNoisyManager (shrunk name d.c.b.b.o): plain fields only.
package d.c.b.b;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class o {
    public Context a;
    public BroadcastReceiver b;
    /** Whether b is registered on a. */
    public boolean c;

    public o(Context context) {
        this.a = context;
    }
}
