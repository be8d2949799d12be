package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final VideoStatusAdapter adapter;
    public final int position;
    public final File file;
    public final String path;

    public DeleteConfirmListener(VideoStatusAdapter adapter, int position, File file, String path) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A file that can't be deleted keeps its row.
        if (!this.file.delete()) {
            Toast.makeText(this.adapter.activity, "Video Not Deleted...!", Toast.LENGTH_LONG).show();
            return;
        }
        // The position from bind time must still index the same video in the adapter's list,
        // or remove throws or drops another entry.
        this.adapter.videos.remove(this.position);
        this.adapter.mObservable.notifyChanged();
        Toast.makeText(this.adapter.activity, "Delete Video Sucessfully...!", Toast.LENGTH_LONG).show();
        // The rescan request for the removed path lets media listings drop the video.
        Intent mediaScanIntent = new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.path)));
        this.adapter.activity.sendBroadcast(mediaScanIntent);
    }
}
