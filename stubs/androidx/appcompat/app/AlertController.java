// Stand-in for AndroidX AlertController: only its params holder b_2 (AlertParams), which g_2.a_2 fills.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public CharSequence d;                      // title
        public CharSequence f;                      // message
        public CharSequence g;                      // positive button text
        public DialogInterface.OnClickListener h;   // positive button listener
        public CharSequence i;                      // negative button text
        public DialogInterface.OnClickListener j;   // negative button listener
        public boolean k = true;                    // cancelable
    }
}
