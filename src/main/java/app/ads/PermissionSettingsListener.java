/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings page for
 * this app's own package, started for result with request code 101 so the result returns to
 * SplashActivity under that code.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;


public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public PermissionSettingsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the activity's package name picks which app's details page
        // opens.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }
}
