/*
 * Supplies GLSurfaceView with its EGL config by asking EGL for the first config that meets fixed
 * colour, depth and renderable-type minimums. The only state is the depth flag chosen at
 * construction.
 */
package app.editor.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an RGBA8888 GLES 2 config, with a 16 bit depth buffer when withDepth is set.
 */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * EGL's bit for GLES 2 renderable configs; EGL10 has no constant for it.
     */
    public static final int EGL_OPENGL_ES2_BIT = 4;
    public final boolean withDepth;

    public ConfigChooser(boolean withDepth) {
        this.withDepth = withDepth;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Key-value pairs closed by EGL_NONE; the sizes are minimums, so a deeper config may still
        // be picked.
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, withDepth ? 16 : 0,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE};
        // Only one config is requested; if nothing matches, configs[0] stays null and null is
        // returned.
        EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, attributes, configs, 1, new int[1]);
        return configs[0];
    }
}
