/*
 * Builds a 256-entry output table for each of red, green and blue. The shader samples it from a
 * 256x1 RGBA texture on unit 3, then applies saturation and tint. Control points are turned into
 * curves by spline, and each channel's curve is followed by the composite; a .dat file overwrites
 * the table directly instead. Every change marks the table dirty, and the next onDrawArraysPre
 * uploads it, so onInit must create the texture before the first draw.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Tone curves: a composite curve and one per channel, given as control points (0-1) joined by a
 * natural cubic spline, read from a Photoshop .acv file, or read from a .dat table (256 red, 256
 * green and 256 blue output bytes). The curves go to the shader as a 256x1 texture. Looks built
 * on a curve may also set a saturation and a colour tint applied after it.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    public static final String TONE_CURVE_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float saturation;\n"
            + "uniform lowp vec3 tint;\n"
            + "void main() {\n"
            + "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp float r = texture2D(toneCurveTexture, vec2(textureColor.r, 0.5)).r;\n"
            + "  lowp float g = texture2D(toneCurveTexture, vec2(textureColor.g, 0.5)).g;\n"
            + "  lowp float b = texture2D(toneCurveTexture, vec2(textureColor.b, 0.5)).b;\n"
            + "  lowp vec3 color = vec3(r, g, b);\n"
            + "  lowp float lum = dot(color, vec3(0.2125, 0.7154, 0.0721));\n"
            + "  color = clamp(mix(vec3(lum), color, saturation) + tint, 0.0, 1.0);\n"
            + "  gl_FragColor = vec4(color, textureColor.a);\n"
            + "}";

    /**
     * A shared two-point line from (0,0) to (1,1); its spline maps each value to itself.
     */
    private static final PointF[] IDENTITY = {new PointF(0f, 0f), new PointF(1f, 1f)};

    private PointF[] rgbCompositePoints = IDENTITY;
    private PointF[] redPoints = IDENTITY;
    private PointF[] greenPoints = IDENTITY;
    private PointF[] bluePoints = IDENTITY;
    /** Final output per channel, 0-255, composite already applied. */
    private final int[][] table = new int[3][256];
    /**
     * An array because glGenTextures writes the texture name into it; holds -1 until onInit.
     */
    private final int[] curveTexture = {-1};
    /**
     * Starts true so the first draw uploads the table.
     */
    private boolean textureDirty = true;

    public GPUImageToneCurveFilter() {
        this(NO_FILTER_VERTEX_SHADER, TONE_CURVE_FRAGMENT_SHADER);
    }

    protected GPUImageToneCurveFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // The table is built on the CPU here, before any GL context exists; only the upload waits
        // for a draw.
        updateTable();
        setSaturation(1.0f);
        setTint(0f, 0f, 0f);
    }

    /** Saturation after the curve: 0 grey, 1 unchanged. */
    public void setSaturation(float saturation) {
        // The shader computes mix(lum, colour, saturation), so values above 1 push away from grey:
        // with lum 0.5, a channel of 0.6 at 1.1 gives 0.61.
        setUniform("saturation", saturation);
    }

    /** Colour added after the curve, each channel -1 to 1. */
    public void setTint(float red, float green, float blue) {
        // Added after saturation and then clamped to 0-1, so 0.98 plus 0.03 ends at 1.0.
        setUniform("tint", red, green, blue);
    }

    public void setRgbCompositeControlPoints(PointF[] points) {
        // The array is kept as given. Points need rising x, because equal x values divide by zero
        // in spline. Each of these setters rebuilds the whole table, which replaces any table read
        // from a .dat file.
        rgbCompositePoints = points;
        updateTable();
    }

    public void setRedControlPoints(PointF[] points) {
        redPoints = points;
        updateTable();
    }

    public void setGreenControlPoints(PointF[] points) {
        greenPoints = points;
        updateTable();
    }

    public void setBlueControlPoints(PointF[] points) {
        bluePoints = points;
        updateTable();
    }

    /** Reads a Photoshop .acv curve file: composite, red, green and blue curves of (output, input) points. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort(); // version
            int curves = in.readShort();
            PointF[][] read = new PointF[curves][];
            for (int c = 0; c < curves; c++) {
                int count = in.readShort();
                read[c] = new PointF[count];
                for (int i = 0; i < count; i++) {
                    // Each .acv point stores output before input, so y is read first; both are
                    // 0-255 and are scaled to 0-1.
                    float y = in.readShort();
                    float x = in.readShort();
                    read[c][i] = new PointF(x / 255f, y / 255f);
                }
            }
            in.close();
            // Curves missing from the file become identity, and curves past the fourth are
            // ignored.
            rgbCompositePoints = curves > 0 ? read[0] : IDENTITY;
            redPoints = curves > 1 ? read[1] : IDENTITY;
            greenPoints = curves > 2 ? read[2] : IDENTITY;
            bluePoints = curves > 3 ? read[3] : IDENTITY;
            updateTable();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads a .dat curve table: 256 red, then 256 green, then 256 blue output bytes. */
    public void setFromDatCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            byte[] bytes = new byte[768];
            // Fewer than 768 bytes makes readFully throw before the table is touched; any bytes
            // after that are not read.
            in.readFully(bytes);
            in.close();
            for (int c = 0; c < 3; c++) {
                for (int i = 0; i < 256; i++) {
                    // The mask turns Java's signed byte into 0-255, so a byte of -56 reads as 200.
                    table[c][i] = bytes[c * 256 + i] & 0xff;
                }
            }
            textureDirty = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void updateTable() {
        // Each channel's curve runs first, and its result indexes the composite. With red points
        // (0.5, 0.56) and an identity composite, red 128 maps near 143 and the composite returns
        // it unchanged.
        int[] composite = spline(rgbCompositePoints);
        int[][] channels = {spline(redPoints), spline(greenPoints), spline(bluePoints)};
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                table[c][i] = composite[channels[c][i]];
            }
        }
        textureDirty = true;
    }

    /** Natural cubic spline through the points, sampled at 0..255. */
    static int[] spline(PointF[] points) {
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = points[i].x * 255.0;
            y[i] = points[i].y * 255.0;
        }
        // Second derivatives; the first and last stay 0, which makes the spline natural.
        double[] y2 = new double[n];
        double[] u = new double[n];
        // Forward sweep of the tridiagonal solve. With two points it does not run, so y2 stays
        // zero and the curve is a straight line.
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        // Back substitution from the end, where y2[n-1] is 0.
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        int[] out = new int[256];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double value;
            // No points gives the identity.
            if (n == 0) {
                value = v;
            } else if (v <= x[0]) {
                value = y[0];
            } else if (v >= x[n - 1]) {
                value = y[n - 1];
            } else {
                // v only grows, so k only moves forward and the search costs about 256 plus n
                // steps in total.
                while (k < n - 2 && v >= x[k + 1]) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - v) / h;
                double b = (v - x[k]) / h;
                // Cubic spline formula on segment k, where a and b are the distances to each end
                // as fractions of the segment width h.
                value = a * y[k] + b * y[k + 1] + ((a * a * a - a) * y2[k] + (b * b * b - b) * y2[k + 1]) * h * h / 6.0;
            }
            // Rounded and clamped because the spline can overshoot 0-255 between points.
            out[v] = (int) Math.max(0, Math.min(255, Math.round(value)));
        }
        return out;
    }

    @Override
    public void onInit() {
        super.onInit();
        GLES20.glGenTextures(1, curveTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture[0]);
        // Linear filtering blends neighbouring table entries for inputs between texel centres, and
        // clamping to the edge stops inputs near 0 and 1 from wrapping to the far end.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A new texture holds no data, so the table must be uploaded again.
        textureDirty = true;
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteTextures(1, curveTexture, 0);
        // -1 marks that no texture exists.
        curveTexture[0] = -1;
        super.onDestroy();
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        // Bound before the upload so glTexImage2D fills this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture[0]);
        if (textureDirty) {
            // Four bytes per entry: red, green and blue from the three tables, with alpha fixed at
            // 255.
            byte[] bytes = new byte[256 * 4];
            for (int i = 0; i < 256; i++) {
                bytes[i * 4] = (byte) table[0][i];
                bytes[i * 4 + 1] = (byte) table[1][i];
                bytes[i * 4 + 2] = (byte) table[2][i];
                bytes[i * 4 + 3] = (byte) 255;
            }
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(bytes));
            // Cleared so an unchanged table is uploaded only once.
            textureDirty = false;
        }
        // Points the sampler at unit 3, where the curve texture was just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture"), 3);
    }
}
