// Stand-in for Firebase Remote Config's config container (shrunk name d.c.c.q.n.f_2): key/values and their fetch time c.
package d.c.c.q.n;

import java.util.Date;
import java.util.Map;

public class f_2 {
    /** The fetch time. */
    public final Date c;
    public final Map<String, String> values;

    public f_2(Date fetchTime, Map<String, String> values) {
        this.c = fetchTime;
        this.values = values;
    }
}
