// Stand-in for AndroidX AlertDialog under its public name; the members are in b.b.c.g_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class AlertDialog extends b.b.c.g_2 {
    public AlertDialog(Context context, AlertController.b_2 p) {
        super(context, p);
    }

    public Button getButton(int which) {
        return c(which);
    }

    public static class Builder extends b.b.c.g_2.a_2 {
        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.k = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, a);
        }
    }
}
