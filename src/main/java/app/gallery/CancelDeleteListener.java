package app.gallery;

import android.content.DialogInterface;

/**
 * The delete dialog is cancelled, leaving the file and the adapter's list unchanged.
 */
public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public CancelDeleteListener(VideoStatusAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
