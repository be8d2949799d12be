package com.sybenor.VideoMaker.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.editor.effect.EffectConstants;
import app.editor.model.ImageLayer;
import app.editor.model.TimeSegment;
import app.editor.pair.MediaItem;

/**
 * The editor's timeline: the first item's filmstrip scrolled so the current time sits under the
 * centre line, with a band per recorded effect. A horizontal drag moves the time (left is later)
 * and seeks through the callback.
 */
public class TimelineView extends View {
    public enum Mode {
        EFFECT
    }

    public List<ImageLayer> mediaList;
    public List<TimeSegment> filterUsedList;
    public TimeSegment filterUsedTemp;
    public MediaItem callback;
    public Mode mode;
    public long currentTime;
    public float lastX;
    public final Paint paint = new Paint();

    public TimelineView(Context context) {
        super(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaList(List<ImageLayer> mediaList) {
        this.mediaList = mediaList;
    }

    public void setFilterUsedList(List<TimeSegment> filterUsedList) {
        this.filterUsedList = filterUsedList;
    }

    public void setFilterUsedTemp(TimeSegment filterUsedTemp) {
        this.filterUsedTemp = filterUsedTemp;
    }

    public void setCallback(MediaItem callback) {
        this.callback = callback;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCurrentTime(long ms) {
        this.currentTime = ms;
    }

    // The strip is drawn scaled to the view's height, and as wide as trimEnd, so one pixel is
    // trimEnd / drawn width ms.
    public float msPerPixel() {
        ImageLayer item = mediaList.get(0);
        return (float) item.trimEnd / item.bitmap.getWidth() * item.bitmap.getHeight() / getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw before the editor hands over its media.
        if (mediaList == null || mediaList.isEmpty()) {
            return;
        }
        float msPerPixel = msPerPixel();
        float centre = getWidth() / 2.0F;
        // x of time 0
        float origin = centre - currentTime / msPerPixel;
        canvas.drawBitmap(mediaList.get(0).bitmap, null,
                new RectF(origin, 0, origin + mediaList.get(0).trimEnd / msPerPixel, getHeight()), null);
        for (TimeSegment segment : filterUsedList) {
            drawBand(canvas, segment, origin, msPerPixel);
        }
        if (filterUsedTemp.end > filterUsedTemp.start) {
            drawBand(canvas, filterUsedTemp, origin, msPerPixel);
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(centre - 2.0F, 0, centre + 2.0F, getHeight(), paint);
    }

    public void drawBand(Canvas canvas, TimeSegment segment, float origin, float msPerPixel) {
        paint.setColor(Color.parseColor(EffectConstants.colors[segment.index]));
        // Half transparent, so the filmstrip shows through.
        paint.setAlpha(128);
        canvas.drawRect(new RectF(origin + segment.start / msPerPixel, 0,
                origin + segment.end / msPerPixel, getHeight()), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left brings later times under the centre line.
            long time = currentTime + (long) ((lastX - event.getX()) * msPerPixel());
            currentTime = Math.max(0L, Math.min(time, mediaList.get(0).trimEnd));
            invalidate();
            callback.seekTo(currentTime);
        }
        lastX = event.getX();
        return true;
    }
}
