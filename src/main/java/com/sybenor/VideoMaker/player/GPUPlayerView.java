/*
 * Renders video on a GLSurfaceView through a PlayerRenderer that gets this view, using a custom
 * EGL context factory and config chooser, and listens to the player's video callbacks. Video-size
 * and scale-type changes only request layout, so onMeasure runs again. Filter changes are queued
 * onto the GL thread. onPause releases the renderer's filter and surface texture once the base
 * class has paused rendering.
 */
package com.sybenor.VideoMaker.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import com.daasuu.mp4compose.filter.GlFilter;

import app.editor.gl.ConfigChooser;
import app.editor.gl.ContextFactory;
import app.editor.gl.PlayerRenderer;
import app.editor.gl.PlayerScaleType;
import app.editor.gl.SetFilterTask;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;

public class GPUPlayerView extends GLSurfaceView implements VideoListener {

   public final PlayerRenderer renderer;
   public Size videoSize;
   public Size viewSize;
   public SimpleExoPlayer player;

   public GPUPlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);

      // The context factory and config chooser must be set before setRenderer, since GLSurfaceView
      // rejects them once a renderer has started its thread.
      setEGLContextFactory(new ContextFactory());
      setEGLConfigChooser(new ConfigChooser(false));

      // The renderer gets this view so it can reach the GL thread through its glView field, as
      // setGlFilter does.
      renderer = new PlayerRenderer(this);
      setRenderer(renderer);
    }

    public void setPlayerScaleType(PlayerScaleType scaleType){
        requestLayout();
    }

    public void setGlFilter(final GlFilter filter) {
        // the filter is swapped on the GL thread
        renderer.glView.queueEvent(new SetFilterTask(renderer, filter));
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onPause() {
        // The base call pauses the rendering thread first, so the filter and surface texture are
        // released only after rendering with them has stopped.
        super.onPause();

        if (renderer.glFilter != null) {
            renderer.glFilter.release();
        }
        if (renderer.surfaceTexture != null) {
            renderer.surfaceTexture.release();
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // the sizes are read but not applied to the measured dimension
        videoSize.getWidth();
        videoSize.getHeight();
        viewSize.getWidth();
        viewSize.getHeight();

        // The superclass's measured size is stored back unchanged.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        // The new size is not stored here; this only triggers another measure pass.
        requestLayout();
    }

}
