/*
 * Gives a single-pass filter a second image texture. setBitmap remembers the bitmap and, once the
 * filter is initialized, queues its upload to a GL texture on unit 3. Before each draw,
 * onDrawArraysPre binds that texture as inputImageTexture2 and feeds the second coordinate buffer.
 * A bitmap set before initialization is uploaded from onInitialized. The constructor fills the
 * coordinate buffer unrotated and unflipped, so drawing always has one.
 */
package org.obvivex.instafilter.filter.gpu.father;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * A filter with a second image (a blend layer or a colour map) bound as inputImageTexture2 and
 * sampled at textureCoordinate2.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n"
            + "  textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    private int secondCoordinateAttribute;
    /**
     * Stays NO_TEXTURE until the first upload; the queued task treats it as the sign that no
     * texture exists yet.
     */
    private int secondTexture = OpenGlUtils.NO_TEXTURE;
    private FloatBuffer secondCoordinates;
    /**
     * Kept so a bitmap given before the GL program exists can still be uploaded from
     * onInitialized.
     */
    private Bitmap bitmap;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public GPUImageTwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        GLES20.glEnableVertexAttribArray(secondCoordinateAttribute);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // A recycled bitmap is ignored and the previous one is kept.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        // A null bitmap only clears the reference and leaves any uploaded texture in place; before
        // initialization the bitmap is just stored.
        if (bitmap == null || !isInitialized()) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Only the first bitmap is uploaded: while a texture exists, later bitmaps are
                // stored but not sent until onDestroy resets secondTexture. The recycle check
                // repeats because the bitmap may be recycled before this queued task runs.
                if (secondTexture == OpenGlUtils.NO_TEXTURE && !bitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    secondTexture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                }
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Frees only the CPU-side bitmap; an uploaded texture keeps drawing, and the null reference
     * stops onInitialized from uploading it again.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{secondTexture}, 0);
        secondTexture = OpenGlUtils.NO_TEXTURE;
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(secondCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2"), 3);
        // Rewound because glVertexAttribPointer reads from the buffer's current position.
        secondCoordinates.position(0);
        GLES20.glVertexAttribPointer(secondCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, secondCoordinates);
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coordinates = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        FloatBuffer buffer = ByteBuffer.allocateDirect(coordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coordinates).position(0);
        secondCoordinates = buffer;
    }
}
