/*
 * Builds a two-button confirmation alert entirely in its constructor; the caller still has to call
 * show() on it.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before leaving: Yes finishes the activity, No only closes the dialog.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(final Activity activity) {
        super(activity);
        setTitle("Exit");
        setMessage("Are you sure you want to exit?");
        setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before finish() so its window goes away while the
                // activity is still running.
                dialog.dismiss();
                activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
