/*
 * Dialog button handler that dismisses the dialog and asks SplashActivity for storage permissions
 * again, but only when hasStoragePermissions reports they are not already held.
 */
package app.ads;

import android.content.DialogInterface;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.hasStoragePermissions()) {
            return;
        }
        activity.requestStoragePermissions();
    }
}
