package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Asks for a rating. Rate Now remembers it ("rateus" in the default preferences) and opens the
 * store page, or the web page when no store app answers; Later only closes the dialog.
 */
public class RateUsDialog extends AlertDialog {

    public RateUsDialog(final Activity activity) {
        super(activity);
        setTitle("Rate Us");
        setMessage("If you enjoy this app, please take a moment to rate it.");
        setButton(BUTTON_POSITIVE, "Rate Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("rateus", true).apply();
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
