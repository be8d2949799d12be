// Stand-in for AndroidX SupportMenuInflater (shrunk name b.b.g.f_2): the framework MenuInflater.
package b.b.g;

import android.content.Context;
import android.view.MenuInflater;

public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
