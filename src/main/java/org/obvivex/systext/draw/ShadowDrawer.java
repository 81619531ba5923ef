package org.obvivex.systext.draw;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The text's drop shadow: colour and alpha, angle (degrees, 0 = to the right, 90 = down), blur
 * and an extra distance. The index and opacity fields keep what the shadow panel shows.
 */
public class ShadowDrawer {
    private boolean showShadow;
    private int color = Color.BLACK;
    private int alpha = 255;
    private int shadowAngle = 45;
    private int shadowBlur = 5;
    private float shadowSize;
    private int shadowColorIndex = -1;
    private int shadowOpacity = 100;

    /** Sets the shadow on the paint, sizes in dp scaled by density; clears it when off. */
    public void apply(Paint paint, float density) {
        if (!showShadow) {
            paint.clearShadowLayer();
            return;
        }
        float distance = (3 + shadowSize) * density;
        double rad = Math.toRadians(shadowAngle);
        int shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        paint.setShadowLayer(Math.max(0.5f, shadowBlur * density / 2f), (float) (Math.cos(rad) * distance),
                (float) (Math.sin(rad) * distance), shadowColor);
    }

    /** How far the shadow reaches out of the glyphs, in px. */
    public float getExtent(float density) {
        return showShadow ? (3 + shadowSize) * density + shadowBlur * density : 0;
    }

    public boolean isShowShadow() { return showShadow; }
    public void setShowShadow(boolean showShadow) { this.showShadow = showShadow; }
    public void setShadowColor(int color) { this.color = color; }
    public void setShadowAlpha(int alpha) { this.alpha = alpha; }
    public int getShadowAngle() { return shadowAngle; }
    public void setShadowAngle(int shadowAngle) { this.shadowAngle = shadowAngle; }
    public int getShadowBlur() { return shadowBlur; }
    public void setShadowBlur(int shadowBlur) { this.shadowBlur = shadowBlur; }
    public void setShadowSize(float shadowSize) { this.shadowSize = shadowSize; }
    public int getShadowColorIndex() { return shadowColorIndex; }
    public void setShadowColorIndex(int shadowColorIndex) { this.shadowColorIndex = shadowColorIndex; }
    public int getShadowOpacity() { return shadowOpacity; }
    public void setShadowOpacity(int shadowOpacity) { this.shadowOpacity = shadowOpacity; }
}
