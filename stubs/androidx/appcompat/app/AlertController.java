// Stand-in for AndroidX AlertController: only its params holder AlertParams, which AlertDialog.Builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;                                     // title
        public CharSequence mMessage;                                   // message
        public CharSequence mPositiveButtonText;                        // positive button text
        public DialogInterface.OnClickListener mPositiveButtonListener; // positive button listener
        public CharSequence mNegativeButtonText;                        // negative button text
        public DialogInterface.OnClickListener mNegativeButtonListener; // negative button listener
        public boolean mCancelable = true;                              // cancelable
    }
}
