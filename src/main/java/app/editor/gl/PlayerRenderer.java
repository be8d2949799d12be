/*
 * Connects a video player to a GL view. onSurfaceCreated makes an external texture wrapped in a
 * SurfaceTexture and gives the player a Surface over it. When the player posts a frame,
 * onFrameAvailable runs off the GL thread, sets a flag and requests a render. onDrawFrame latches
 * the frame under the same lock, then draws it through glFilter with the texture's transform.
 * player is handed a surface only in onSurfaceCreated. A filter set later is set up on the next
 * draw through filterChanged.
 */
package app.editor.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Surface;

import com.daasuu.mp4compose.filter.GlFilter;
import com.sybenor.VideoMaker.player.GPUPlayerView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Takes the player's frames on an external texture and draws each one through glFilter.
 */
public class PlayerRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public final GPUPlayerView glView;
    public GlFilter glFilter;
    public SurfaceTexture surfaceTexture;
    public SimpleExoPlayer player;
    // Set by SetFilterTask; the new filter is set up before the next frame is drawn.
    public boolean filterChanged;
    /**
     * Set in onFrameAvailable and cleared in onDrawFrame, always while holding this renderer's
     * lock.
     */
    public boolean frameAvailable;
    public int texName;
    public int width;
    public int height;
    /**
     * mvpMatrix stays identity; stMatrix is overwritten by each latched frame's texture transform.
     */
    public final float[] mvpMatrix = new float[16];
    public final float[] stMatrix = new float[16];

    public PlayerRenderer(GPUPlayerView glView) {
        this.glView = glView;
        // Identity values let draws before the first frame use an untransformed mapping.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(stMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texName = textures[0];
        // External OES textures accept only nearest or linear filtering and clamp-to-edge
        // wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(texName);
        surfaceTexture.setOnFrameAvailableListener(this);
        if (player != null) {
            // Frames the player renders into this Surface arrive in texName.
            player.setVideoSurface(new Surface(surfaceTexture));
        }
        if (glFilter != null) {
            // Set up here on the new context, so the flag is cleared to skip a second setup on the
            // first draw.
            glFilter.setup();
            filterChanged = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        if (glFilter != null) {
            // The filter also needs the size for a filter set before the surface existed.
            glFilter.setFrameSize(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (frameAvailable) {
                // updateTexImage must run on the GL thread with the context current; it latches
                // the newest queued frame.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(stMatrix);
                // Cleared inside the lock, so a frame posted during the update sets the flag again
                // and is not lost.
                frameAvailable = false;
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (glFilter != null) {
            if (filterChanged) {
                glFilter.setup();
                glFilter.setFrameSize(width, height);
                filterChanged = false;
            }
            // The last argument is the view's aspect ratio, e.g. 1080 by 1920 gives 0.5625.
            glFilter.draw(texName, mvpMatrix, stMatrix, (float) width / height);
        }
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // requestRender makes GLSurfaceView call onDrawFrame, which then latches this frame.
        frameAvailable = true;
        glView.requestRender();
    }
}
