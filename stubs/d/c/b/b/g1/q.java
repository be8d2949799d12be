// Stand-in for ExoPlayer 2.11 DefaultDataSourceFactory (shrunk name d.c.b.b.g1.q).
package d.c.b.b.g1;

import android.content.Context;

public class q {
    public final Context context;
    public final String userAgent;

    public q(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
