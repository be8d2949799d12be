// Stand-in for AndroidX AlertDialog: wraps a framework android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Unlike AndroidX, where AlertDialog is itself a Dialog, this stub is a plain object. The
 * framework dialog it builds sits in the field dialog, and only the title, message, cancelable
 * flag and two buttons carry over from the builder.
 */
public class AlertDialog {
    public final android.app.AlertDialog dialog;

    public AlertDialog(Context context, AlertController.AlertParams p) {
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context)
                .setTitle(p.mTitle).setMessage(p.mMessage).setCancelable(p.mCancelable);
        if (p.mPositiveButtonText != null) b.setPositiveButton(p.mPositiveButtonText, p.mPositiveButtonListener);
        if (p.mNegativeButtonText != null) b.setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener);
        dialog = b.create();
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    /** The button of that id (DialogInterface.BUTTON_*); only after show(). */
    public Button getButton(int which) {
        return dialog.getButton(which);
    }

    /** The builder; field P holds the params. */
    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, P);
        }
    }
}
