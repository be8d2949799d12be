// Stand-in for AndroidX AlertDialog (shrunk name b.b.c.g_2): wraps a framework android.app.AlertDialog.
package b.b.c;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

public class g_2 {
    public final android.app.AlertDialog dialog;

    public g_2(Context context, AlertController.b_2 p) {
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context)
                .setTitle(p.d).setMessage(p.f).setCancelable(p.k);
        if (p.g != null) b.setPositiveButton(p.g, p.h);
        if (p.i != null) b.setNegativeButton(p.i, p.j);
        dialog = b.create();
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    /** getButton: the button of that id (DialogInterface.BUTTON_*); only after show(). */
    public Button c(int which) {
        return dialog.getButton(which);
    }

    /** The builder (AlertDialog.Builder); field a holds the params. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** create() */
        public g_2 a() {
            return new g_2(context, a);
        }
    }
}
