// Stand-in for Firebase Remote Config's activation success listener (shrunk name d.c.c.q.a_2): clears the fetched store.
package d.c.c.q;

import d.c.b.c.g.OnSuccessListener;
import d.c.c.q.n.f_2;

public class a_2 implements OnSuccessListener<f_2> {
    private final d_2 remoteConfig;

    public a_2(d_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(f_2 activated) {
        synchronized (remoteConfig.c) {
            remoteConfig.c.c = null;
        }
    }
}
