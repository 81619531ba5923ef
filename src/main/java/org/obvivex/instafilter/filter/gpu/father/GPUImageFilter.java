/*
 * Base for these filters: shader values are kept in a map by uniform name, so they can be set
 * before a GL context exists. They are replayed on the first draw after initialisation, and later
 * changes are queued with runOnDraw. Drawing uses this object's own program or a wrapped GPUImage
 * filter. When mix is below 1, onDraw first renders the filtered result into a private
 * output-sized texture, then MixPass blends the input and that texture into the framebuffer the
 * caller had bound.
 */
package org.obvivex.instafilter.filter.gpu.father;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every filter the factory builds: a GPUImage filter that keeps its shader values by
 * uniform name and can be mixed with its input (mix 1 = full effect, 0 = the input unchanged).
 * A filter either draws its own shaders or hands drawing to a GPUImage filter (the delegate).
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
    /**
     * filteredCoordinate comes from the clip-space position, mapped from -1..1 to 0..1 so (-1,-1)
     * becomes (0,0), because the filtered texture already lies as it was drawn. Any flip or
     * rotation in the texture coordinates therefore applies only to the input sample.
     */
    private static final String MIX_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 filteredCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n"
            + "  filteredCoordinate = position.xy * 0.5 + 0.5;\n"
            + "}";
    /**
     * A mixturePercent of 0.25 keeps three quarters of the input and one quarter of the filtered
     * image.
     */
    private static final String MIX_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 filteredCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D filteredTexture;\n"
            + "uniform lowp float mixturePercent;\n"
            + "void main() {\n"
            + "  gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate), texture2D(filteredTexture, filteredCoordinate), mixturePercent);\n"
            + "}";

    /**
     * Null when this filter draws its own shaders; otherwise this object owns it and destroys it
     * in onDestroy.
     */
    private final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter delegate;
    /**
     * Values are either float[] or Integer. Insertion order sets the replay order in
     * onInitialized, and iteration there holds the map's lock, as synchronizedMap requires.
     */
    private final Map<String, Object> uniforms = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    private float mix = 1.0f;
    private boolean outBitmap;
    /**
     * These are created lazily on the first draw with mix below 1; the texture is sized to the
     * output at that moment.
     */
    private MixPass mixPass;
    private int[] mixFrameBuffer;
    private int[] mixTexture;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        delegate = null;
    }

    /** Draws through the given GPUImage filter. */
    protected GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter delegate) {
        // super() builds GPUImage's default pass-through program for this object, while the
        // drawing itself goes to the delegate.
        super();
        this.delegate = delegate;
    }

    /** Mix of the filtered image over the input, 0 to 1. */
    public void setMix(float mix) {
        // The value is not clamped; any value of 1 or more draws the filter directly and skips the
        // mix pass.
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }

    public void setOutBitmap(boolean outBitmap) {
        this.outBitmap = outBitmap;
    }

    /** Keeps a value for the named uniform (1-4 floats, 9 = mat3, 16 = mat4) and sends it when the program runs. */
    protected void setUniform(final String name, float... values) {
        // A copy is stored, so the caller may reuse its array. The queued task reads the map when
        // it runs, so several quick sets each apply the newest value. Before initialisation the
        // value waits for onInitialized.
        uniforms.put(name, values.clone());
        if (isInitialized()) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    applyUniform(name, uniforms.get(name));
                }
            });
        }
    }

    protected void setUniformInt(final String name, int value) {
        // Kept as an Integer so that applyUniform sends it with glUniform1i, as sampler uniforms
        // need.
        uniforms.put(name, value);
        if (isInitialized()) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    applyUniform(name, uniforms.get(name));
                }
            });
        }
    }

    /** The value last given for a uniform, or null. */
    public float[] getUniform(String name) {
        // Returns a copy; an int value comes back as a one-element array.
        Object value = uniforms.get(name);
        if (value instanceof Integer) {
            return new float[]{(Integer) value};
        }
        return value == null ? null : ((float[]) value).clone();
    }

    private void applyUniform(String name, Object value) {
        // The location is looked up on every call. A name the program does not declare or use
        // gives -1 and is skipped without an error. The value goes to whichever program is
        // currently in use.
        int location = GLES20.glGetUniformLocation(getProgram(), name);
        if (location < 0) {
            return;
        }
        if (value instanceof Integer) {
            GLES20.glUniform1i(location, (Integer) value);
            return;
        }
        float[] v = (float[]) value;
        // The call is chosen by length: 3 goes to a vec3, 9 to a mat3, and any other length, such
        // as 5, to a float array.
        switch (v.length) {
            case 1: GLES20.glUniform1f(location, v[0]); break;
            case 2: GLES20.glUniform2fv(location, 1, v, 0); break;
            case 3: GLES20.glUniform3fv(location, 1, v, 0); break;
            case 4: GLES20.glUniform4fv(location, 1, v, 0); break;
            case 9: GLES20.glUniformMatrix3fv(location, 1, false, v, 0); break;
            case 16: GLES20.glUniformMatrix4fv(location, 1, false, v, 0); break;
            default: GLES20.glUniform1fv(location, v.length, v, 0);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        if (delegate != null) {
            delegate.ifNeedInit();
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queued for the first draw with the program bound explicitly, so values set before
        // initialisation reach the shader.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUseProgram(getProgram());
                synchronized (uniforms) {
                    for (Map.Entry<String, Object> e : uniforms.entrySet()) {
                        applyUniform(e.getKey(), e.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (delegate != null) {
            delegate.onOutputSizeChanged(width, height);
        }
        // The mix texture was allocated at the old size, so it is freed and rebuilt on demand.
        releaseMixBuffer();
    }

    @Override
    public void onDestroy() {
        releaseMixBuffer();
        if (mixPass != null) {
            mixPass.destroy();
            mixPass = null;
        }
        if (delegate != null) {
            delegate.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Full mix needs no second pass, and before initialisation the plain path is used.
        if (mix >= 1.0f || !isInitialized()) {
            drawFilter(textureId, cubeBuffer, textureBuffer);
            return;
        }
        // Draw the filtered image into a texture, then mix it with the input into the target.
        int[] target = new int[1];
        // The caller's framebuffer, which may be 0 for the screen, is restored before the mix pass
        // draws into it.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        if (mixFrameBuffer == null) {
            mixFrameBuffer = new int[1];
            mixTexture = new int[1];
            GLES20.glGenFramebuffers(1, mixFrameBuffer, 0);
            GLES20.glGenTextures(1, mixTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mixTexture[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getOutputWidth(), getOutputHeight(), 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mixFrameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mixTexture[0], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mixFrameBuffer[0]);
        // Cleared to transparent black so the previous frame's pixels do not show through where
        // the filter draws nothing.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawFilter(textureId, cubeBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        if (mixPass == null) {
            mixPass = new MixPass();
            mixPass.ifNeedInit();
        }
        // The pass samples the input texture with the caller's coordinates and the filtered
        // texture by position.
        mixPass.filteredTexture = mixTexture[0];
        mixPass.mix = mix;
        mixPass.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    private void drawFilter(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (delegate != null) {
            // super.onDraw is skipped on this path, so this filter's queued tasks are run here
            // before the delegate draws.
            runPendingOnDrawTasks();
            delegate.onDraw(textureId, cubeBuffer, textureBuffer);
        } else {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    private void releaseMixBuffer() {
        // Does nothing when no buffer exists, so both a size change and destroy may call it.
        if (mixFrameBuffer != null) {
            GLES20.glDeleteTextures(1, mixTexture, 0);
            GLES20.glDeleteFramebuffers(1, mixFrameBuffer, 0);
            mixFrameBuffer = null;
            mixTexture = null;
        }
    }

    /**
     * The library's onDraw binds the input on texture unit 0; onDrawArraysPre then adds the
     * filtered texture on unit 3, with the mix amount, just before drawing.
     */
    private static class MixPass extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
        int filteredTexture;
        float mix;

        MixPass() {
            super(MIX_VERTEX_SHADER, MIX_FRAGMENT_SHADER);
        }

        @Override
        protected void onDrawArraysPre() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filteredTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgram(), "filteredTexture"), 3);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(getProgram(), "mixturePercent"), mix);
        }
    }
}
