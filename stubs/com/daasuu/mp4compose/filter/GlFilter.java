// Stand-in for Mp4Composer's GL filter base (com.daasuu.mp4compose.filter.GlFilter): a GLES 2 program
// that draws an external OES texture over a full-screen quad; subclasses set extra uniforms in onDraw().
package com.daasuu.mp4compose.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlFilter {
    public static final String DEFAULT_VERTEX_SHADER = ""
            + "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying highp vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";
    public static final String DEFAULT_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying highp vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    // x, y, z, u, v for a triangle strip covering the screen
    private static final float[] QUAD = {
            -1.0F, -1.0F, 0.0F, 0.0F, 0.0F,
            1.0F, -1.0F, 0.0F, 1.0F, 0.0F,
            -1.0F, 1.0F, 0.0F, 0.0F, 1.0F,
            1.0F, 1.0F, 0.0F, 1.0F, 1.0F};

    private final String vertexShader;
    private final String fragmentShader;
    private final FloatBuffer quad;
    private int program;
    public int frameWidth;
    public int frameHeight;

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    /**
     * Compile and link status go unchecked in this stub, so broken shader source gives no
     * exception here; Mp4Composer's GlFilter throws when a shader fails to compile or the program
     * fails to link.
     */
    public void setup() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * A name the program has neither as attribute nor as uniform gives -1 in this stub, which also
     * asks GL again on each call; Mp4Composer's GlFilter caches each handle and throws
     * IllegalStateException for such a name.
     */
    public int getHandle(String name) {
        int handle = GLES20.glGetAttribLocation(program, name);
        return handle != -1 ? handle : GLES20.glGetUniformLocation(program, name);
    }

    public void draw(int texName, float[] mvpMatrix, float[] stMatrix, float aspectRatio) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(getHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getHandle("uSTMatrix"), 1, false, stMatrix, 0);
        int position = getHandle("aPosition");
        int textureCoord = getHandle("aTextureCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(3);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 20, quad);
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoord);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    protected void onDraw() {
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
