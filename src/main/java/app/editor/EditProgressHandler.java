/*
 * Carries out the editor's periodic UI work for messages with what codes 1 and 3. Code 1 keeps
 * preview playback inside the first media item's window, moves the timeline cursor and applies
 * effects at the current position. Code 3 copies save progress into the percent text, the progress
 * bar and the circle view, and hides the loading view once saving ends. Every message, whatever
 * its code, ends by redrawing the timeline. The handler reads and writes the activity's fields and
 * views directly. Its messages run on the looper of the thread that created it.
 */
package app.editor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.R;

public class EditProgressHandler extends Handler {
    public final EditVideoActivity activity;

    public EditProgressHandler(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // Tick work runs only when a player exists, no save is running and player.getPlayWhenReady() holds.
        if (!(this.activity.player == null || what != 1 || this.activity.isSaving || !this.activity.player.getPlayWhenReady())) {
            // Before the first item's totalMs, playback seeks forward to totalMs
            if (this.activity.player.getCurrentPosition() < this.activity.mediaList.get(0).totalMs) {
                this.activity.player.seekTo(this.activity.mediaList.get(0).totalMs);
            }
            // Past trimEnd, playback pauses and the play button is shown again.
            if (this.activity.player.getCurrentPosition() > this.activity.mediaList.get(0).trimEnd) {
                this.activity.pausePlayback();
                this.activity.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
            }
            this.activity.timelineView.setCurrentTime(this.activity.player.getCurrentPosition());
            // While an effect is being applied, it is drawn at the current position and the
            // pending segment's end moves to that position, so the segment grows as playback
            // advances. Otherwise the stored effects are replayed for this time.
            if (this.activity.isApplyingEffect) {
                this.activity.applyEffect(this.activity.glFilter, this.activity.scaleMode, this.activity.player.getCurrentPosition());
                this.activity.filterTemp.end = this.activity.player.getCurrentPosition();
            } else {
                this.activity.applyEffectsAt(this.activity.glFilter, this.activity.player.getCurrentPosition());
            }
        }
        if (message.what == 3) {
            // Once saving has finished, the loading view is hidden and ticker.messageType
            // is reset to 1.
            if (!this.activity.isSaving && this.activity.findViewById(R.id.saveLoadingView).getVisibility() == View.VISIBLE) {
                this.activity.findViewById(R.id.saveLoadingView).setVisibility(View.GONE);
                this.activity.ticker.messageType = 1;
            }
            // frameCount is a 0–100 percentage set by SaveVideoListener.onProgress(double). For
            // example, progress 0.42 arrives as 42 and is shown as 42%.
            if (this.activity.isSaving) {
                ((TextView) this.activity.findViewById(R.id.progressText)).setText(this.activity.frameCount + "%");
                ((ProgressBar) this.activity.findViewById(R.id.progressBarSave)).setProgress(this.activity.frameCount);
                ((CircleProgressView) this.activity.findViewById(R.id.circleView)).setValue(this.activity.frameCount);
                ((CircleProgressView) this.activity.findViewById(R.id.circleView)).setOnProgressChangedListener(null);
                ((CircleProgressView) this.activity.findViewById(R.id.circleView)).setSeekModeEnabled(false);
                // This listener does nothing, but setting it replaces any earlier listener on this
                // view and leaves the view clickable, so taps on it are consumed while saving.
                this.activity.findViewById(R.id.linnnn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
        // This runs for every message code, not only 1 and 3.
        this.activity.timelineView.invalidate();
        super.handleMessage(message);
    }
}
