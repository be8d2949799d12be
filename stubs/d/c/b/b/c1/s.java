// Stand-in for ExoPlayer 2.11 ProgressiveMediaSource (shrunk name d.c.b.b.c1.s): holds the media Uri.
package d.c.b.b.c1;

import android.net.Uri;

import d.c.b.b.g1.q;
import d.c.b.b.g1.t;
import d.c.b.b.y0.f_2;

public class s implements p {
    public final Uri uri;

    public s(Uri uri, q dataSourceFactory, d.c.b.b.z0.f_2 extractors, f_2 drm, t loadPolicy,
            String customCacheKey, int continueLoadingCheckInterval, Object tag) {
        this.uri = uri;
    }

    @Override
    public void f(Object listener) {
    }
}
