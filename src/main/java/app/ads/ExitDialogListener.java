/*
 * Dialog button handler that cancels the dialog and then finishes the SplashActivity it was built
 * with.
 */
package app.ads;

import android.content.DialogInterface;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
