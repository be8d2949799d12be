/*
 * Receives Mp4Composer callbacks during export of the edited video and keeps the activity's save
 * state in step with them. Fractional progress becomes the percentage in frameCount that
 * EditProgressHandler displays, and time-based progress replays the timed effects on the export's
 * filter. On completion, isSaving is cleared, and on the UI thread the output file is sent to the
 * media scanner and VideoPlayActivity opens with its path. When pausedState is 1, those last steps
 * wait behind a dialog. On failure, isSaving is cleared and a toast is shown; cancellation is only
 * logged.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.daasuu.mp4compose.composer.Mp4Composer;
import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;
import com.sybenor.glitchvideomaker.R;

import app.editor.effect.GlFilter;

import java.io.File;

public class SaveVideoListener implements Mp4Composer.Listener {
    public final EditVideoActivity activity;
    /**
     * This is the filter the export renders with; onProgress(long) re-applies the timed effects to
     * it.
     */
    public final GlFilter effectData;

    public SaveVideoListener(EditVideoActivity editVideoActivity, GlFilter effectData) {
        this.activity = editVideoActivity;
        this.effectData = effectData;
    }

    @Override
    public void onProgress(double progress) {
        String tag = "eeeeeeeeeeeeeeeeee";
        Log.e(tag, "savevideo.......onProgress........d.......   " + progress);
        // The cast truncates, so progress 0.375 gives 37, and 100 appears only when progress
        // reaches 1.0.
        this.activity.frameCount = (int) (progress * 100.0d);
    }

    @Override
    public void onCompleted() {
        String tag = "eeeeeeeeeeeeeeeeee";
        Log.e(tag, "savevideo.......onCompleted...............   ");
        // isSaving is cleared before any UI work is posted, so the handler's next code-3 message
        // hides the loading view.
        this.activity.isSaving = false;
        Log.e(tag, "savevideo.......onCompleted...............  onpause    " + this.activity.pausedState);
        // With pausedState 1, the scan and the navigation wait for the done button instead of
        // running at once.
        if (this.activity.pausedState == 1) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SaveVideoListener.this.activity, "Video Create Sucessfully...!", Toast.LENGTH_SHORT).show();
                    final Dialog dialog = new Dialog(SaveVideoListener.this.activity, R.style.AppTheme);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    View dialogView = SaveVideoListener.this.activity.getLayoutInflater().inflate(R.layout.dialog_comprogress, null);
                    dialogView.findViewById(R.id.txt_done).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The media scanner broadcast asks the system to index the new file so
                            // media apps can find it.
                            SaveVideoListener.this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(SaveVideoListener.this.activity.outputPath))));
                            Intent intent = new Intent(SaveVideoListener.this.activity, VideoPlayActivity.class);
                            intent.putExtra("pathVideo", SaveVideoListener.this.activity.outputPath);
                            intent.putExtra("key", 2);
                            SaveVideoListener.this.activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(dialogView);
                    // The dialog cannot be closed by back or by an outside touch, so the done
                    // button is its only exit.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
            // Returning here stops the immediate scan-and-open path below from also running.
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SaveVideoListener.this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(SaveVideoListener.this.activity.outputPath))));
                Toast.makeText(SaveVideoListener.this.activity, "Video Create Sucessfully...!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SaveVideoListener.this.activity, VideoPlayActivity.class);
                intent.putExtra("pathVideo", SaveVideoListener.this.activity.outputPath);
                intent.putExtra("key", 2);
                SaveVideoListener.this.activity.startActivity(intent);
                Log.d("AASSAVE", "complete save");
            }
        });
    }

    @Override
    public void onCanceled() {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onCanceled...............   ");
    }

    @Override
    public void onFailed(Exception e) {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onFailed...............   " + e);
        // Saving ends on the main thread, so EditProgressHandler's message 3 hides the save
        // loading view.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SaveVideoListener.this.activity.isSaving = false;
                Toast.makeText(SaveVideoListener.this.activity, "Video Create Failed...!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onProgress(long time) {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onProgress......1111111111.........   " + time);
        // Dividing by 1000 puts the time on the scale that the preview path passes from
        // player.getCurrentPosition(). For example, 2,500,000 becomes 2,500.
        this.activity.applyEffectsAt(this.effectData, time / 1000);
    }
}
