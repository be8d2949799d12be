/*
 * Supplies GLSurfaceView with GLES 2 rendering contexts and destroys them on the same display when
 * the view lets them go.
 */
package app.editor.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Makes GLES 2 contexts for GPUPlayerView.
 */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {
    /**
     * EGL's attribute key for the client API version, which EGL10 does not define.
     */
    public static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        // EGL_NO_CONTEXT means nothing is shared, so textures and programs belong to this context
        // alone.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
