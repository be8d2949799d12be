package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.R;

import app.editor.model.TimeSegment;

/**
 * Holding an effect button applies effect index while playing; letting go records its band.
 */
public class EffectTouchListener implements View.OnTouchListener {
    public final EditVideoActivity editor;
    public final int index;

    public EffectTouchListener(EditVideoActivity editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            long position = editor.player.getCurrentPosition();
            // EditProgressHandler applies scaleMode while isApplyingEffect holds.
            editor.scaleMode = index;
            editor.isApplyingEffect = true;
            editor.filterTemp.index = index;
            editor.filterTemp.start = position;
            editor.filterTemp.end = position;
            editor.startPlayback();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The band ends where playback is now, which the next tick would have recorded.
            editor.filtersUsed.add(new TimeSegment(index, editor.filterTemp.start, editor.player.getCurrentPosition()));
            editor.filterTemp.start = 0L;
            editor.filterTemp.end = 0L;
            editor.isApplyingEffect = false;
            editor.pausePlayback();
            editor.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
        }
        return true;
    }
}
