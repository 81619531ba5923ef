package org.obvivex.systext.draw;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The outline ("side traces") drawn around the glyphs: colour, alpha and width in dp. The index,
 * opacity and size fields keep the border panel's swatch and slider progress.
 */
public class BorderDrawer {
    private boolean showSideTraces;
    private int color = Color.BLACK;
    private int alpha = 255;
    private float sideTracesSize = 2f;
    private int borderSize = 10;
    private int borderColorIndex = -1;
    private int borderOpacity = 100;

    /** Turns the text paint into the outline paint. */
    public void apply(Paint paint, float density) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(sideTracesSize * 2 * density);
        paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** How far the outline reaches out of the glyphs, in px. */
    public float getExtent(float density) {
        return showSideTraces ? sideTracesSize * density : 0;
    }

    public boolean isShowSideTraces() { return showSideTraces; }
    public void setShowSideTraces(boolean show) { this.showSideTraces = show; }
    public void setSideTracesColor(int color) { this.color = color; }
    public void setSideTracesAlpha(int alpha) { this.alpha = alpha; }
    public float getSideTracesSize() { return sideTracesSize; }

    public void setSideTracesSize(float size, int progress) {
        this.sideTracesSize = size;
        this.borderSize = progress;
    }

    public int getBorderSize() { return borderSize; }
    public int getBorderColorIndex() { return borderColorIndex; }
    public void setBorderColorIndex(int borderColorIndex) { this.borderColorIndex = borderColorIndex; }
    public int getBorderOpacity() { return borderOpacity; }
    public void setBorderOpacity(int borderOpacity) { this.borderOpacity = borderOpacity; }
}
