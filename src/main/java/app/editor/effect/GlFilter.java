package app.editor.effect;

import android.content.Context;
import android.opengl.GLES20;

/**
 * The editor's glitch filter: draws the frame letterboxed by scaleX/scaleY (black outside) and
 * distorted by effectType 1 to 19 (EditVideoActivity.applyEffect sets the inputs); 0 and 100 draw
 * it plain. params holds up to 20 blocks of left, right, top, bottom, p1, p2 (0 to 1, top down).
 */
public class GlFilter extends com.daasuu.mp4compose.filter.GlFilter {
    public static final String VERTEX_SHADER = ""
            + "uniform mat4 uMVPMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = aTextureCoord.xy;\n"
            + "}\n";
    // uParams takes the 120 floats as 60 pairs: block i is (left, right), (top, bottom), (p1, p2).
    public static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision highp float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "uniform vec2 uParams[60];\n"
            + "uniform int uType;\n"
            + "uniform vec2 uScale;\n"
            + "uniform float uTime, uStrength, uSeed;\n"
            // p is a frame position, y down
            + "vec3 tex(vec2 p) { return texture2D(sTexture, (uSTMatrix * vec4(p.x, 1.0 - p.y, 0.0, 1.0)).xy).rgb; }\n"
            + "vec3 split(vec2 p, float d) { return vec3(tex(p + vec2(d, 0.0)).r, tex(p).g, tex(p - vec2(d, 0.0)).b); }\n"
            + "float rand(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }\n"
            // sums p1 and p2 of the blocks covering p
            + "vec2 blocks(vec2 p) {\n"
            + "  vec2 s = vec2(0.0);\n"
            + "  for (int i = 0; i < 20; i++) {\n"
            + "    vec2 lr = uParams[i * 3]; vec2 tb = uParams[i * 3 + 1];\n"
            + "    if (p.x >= lr.x && p.x < lr.y && p.y >= tb.x && p.y < tb.y) s += uParams[i * 3 + 2];\n"
            + "  }\n"
            + "  return s;\n"
            + "}\n"
            + "void main() {\n"
            + "  vec2 uv = (vec2(vTextureCoord.x, 1.0 - vTextureCoord.y) - 0.5) / uScale + 0.5;\n"
            + "  if (uv.x < 0.0 || uv.x > 1.0 || uv.y < 0.0 || uv.y > 1.0) { gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0); return; }\n"
            + "  vec3 c = tex(uv);\n"
            + "  vec2 b;\n"
            // JITTER: blocks jump sideways by p1, split by time (JITTER 2)
            + "  if (uType == 1) { b = blocks(uv); c = split(uv + vec2(b.x, 0.0), b.x * 0.1 + uTime * 0.01); }\n"
            // LINES: thin full-width lines sway by p1, p2 their phase
            + "  else if (uType == 3) { b = blocks(uv); c = split(uv + vec2(b.x * cos(b.y + uTime * 62.83), 0.0), b.x); }\n"
            // LINE WAVES: the lines roll down over time and wave by strength
            + "  else if (uType == 4) { b = blocks(vec2(uv.x, fract(uv.y - uTime))); c = split(uv + vec2(b.x * sin(6.2832 * uStrength + b.y), 0.0), b.x * 0.05); }\n"
            // VHS: wobble, a rolling tear band, colour bleed and scan lines
            + "  else if (uType == 5) { c = split(uv + vec2(0.004 * sin(uv.y * 100.0 + uTime * 62.83) + 0.03 * step(abs(uv.y - uTime), 0.02), 0.0), 0.006) * (0.9 + 0.1 * sin(uv.y * 1000.0)); }\n"
            // SOUL: a growing, fading copy over the frame
            + "  else if (uType == 7) { c = mix(c, tex((uv - 0.5) / uTime + 0.5), uStrength); }\n"
            // DIZZY / BEAT: zoom by time and strength with a colour split
            + "  else if (uType == 8) { c = split((uv - 0.5) / vec2(uTime, uStrength) + 0.5, (uTime - 1.0) * 0.5); }\n"
            // CURVES: bands bend sideways; CURVES 2 bends them up and down
            + "  else if (uType == 10) { b = blocks(uv); c = tex(uv + vec2(b.x * sin(6.2832 * (uv.y * 4.0 + uTime + b.y)), 0.0)); }\n"
            + "  else if (uType == 11) { b = blocks(uv); c = tex(uv + vec2(0.0, b.x * sin(6.2832 * (uv.x * 4.0 + uTime + b.y)))); }\n"
            // NOISE: grey noise; NOISE 2: coloured noise, heavier in the blocks
            + "  else if (uType == 12) { b = blocks(uv); c = mix(tex(uv + vec2(b.x * 0.1, 0.0)), vec3(rand(uv + uSeed)), uStrength); }\n"
            + "  else if (uType == 13) { b = blocks(uv); c = mix(c, vec3(rand(uv + uSeed), rand(uv + uSeed + 1.0), rand(uv + uSeed + 2.0)), uStrength + sign(b.x) * 0.3); }\n"
            // SHAKE: the frame moves by seed; SHAKE 2 diagonally with a split
            + "  else if (uType == 14) { c = tex(uv + vec2(uSeed, 0.0)); }\n"
            + "  else if (uType == 15) { c = split(uv + vec2(uSeed, -uSeed), abs(uSeed) * 0.2); }\n"
            // OLD TV: grey, grain and vignette; OLD TV 2 in sepia
            + "  else if (uType == 16 || uType == 17) {\n"
            + "    float g = dot(tex(uv + vec2(0.0, uSeed * 0.1)), vec3(0.299, 0.587, 0.114)) * (1.0 - uStrength * rand(uv + uTime)) * (1.0 - 0.7 * length(uv - 0.5));\n"
            + "    c = uType == 16 ? vec3(g) : g * vec3(1.07, 0.74, 0.43);\n"
            + "  }\n"
            // LEAK: a warm light sweeping along the top; LEAK 2 a pink one along the bottom
            + "  else if (uType == 18) { c += vec3(1.0, 0.5, 0.2) * (1.0 - smoothstep(0.0, 0.7, distance(uv, vec2(uTime, 0.0)))); }\n"
            + "  else if (uType == 19) { c += vec3(1.0, 0.2, 0.6) * (1.0 - smoothstep(0.0, 0.7, distance(uv, vec2(1.0 - uTime, 1.0)))); }\n"
            + "  gl_FragColor = vec4(c, 1.0);\n"
            + "}\n";

    public float[] params = new float[120];
    public int effectType;
    public int offset;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float time;
    public float strength;
    public float seed;

    public GlFilter(Context context) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    protected void onDraw() {
        GLES20.glUniform2fv(getHandle("uParams"), 60, params, 0);
        GLES20.glUniform1i(getHandle("uType"), effectType);
        GLES20.glUniform2f(getHandle("uScale"), scaleX, scaleY);
        GLES20.glUniform1f(getHandle("uTime"), time);
        GLES20.glUniform1f(getHandle("uStrength"), strength);
        GLES20.glUniform1f(getHandle("uSeed"), seed);
    }
}
