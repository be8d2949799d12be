package app.editor.gl;

import com.daasuu.mp4compose.filter.GlFilter;

/**
 * Runs on the GL thread (GLSurfaceView.queueEvent): releases the old filter and hands the new one
 * to the renderer, which sets it up before its next frame.
 */
public class SetFilterTask implements Runnable {
    public final PlayerRenderer renderer;
    public final GlFilter filter;

    public SetFilterTask(PlayerRenderer renderer, GlFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        if (renderer.glFilter != null) {
            renderer.glFilter.release();
        }
        renderer.glFilter = filter;
        renderer.filterChanged = true;
    }
}
