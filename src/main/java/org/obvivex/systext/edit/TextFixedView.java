/*
 * Shows a live preview of a TextDrawer: the forwarding setters change the drawer's style, and
 * onDraw fits the drawer's measured box into the view, scaling it down but never up, and centring
 * it. The private onDraw flag is the only state shared between the setters and drawing. setText
 * and setTextDrawer raise the flag and invalidate by themselves. All the other setters change the
 * drawer alone.
 */
package org.obvivex.systext.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.obvivex.systext.draw.Imager;
import org.obvivex.systext.draw.TextDrawer;

/**
 * The text panel's preview: draws its TextDrawer centred, scaled down to fit. The panel tabs set
 * the style through it, then call setOnDraw(true) and invalidate() so the next draw lays the text
 * out again.
 */
public class TextFixedView extends View {
    private TextDrawer textDrawer;
    /**
     * Starts true so the first draw lays the text out. onDraw clears it after each layout, so
     * later redraws, such as ones the parent causes, reuse the last layout until a caller raises
     * it again.
     */
    private boolean onDraw = true;

    public TextFixedView(Context context) {
        this(context, null);
    }

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view always holds a drawer from construction on, so the getters and forwarding
        // setters can be called before setTextDrawer.
        textDrawer = new TextDrawer(context, "");
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        // Raising the flag makes the next draw lay out the replacement drawer before its size is
        // read.
        setOnDraw(true);
        invalidate();
    }

    public void setText(String text) {
        textDrawer.setText(text);
        setOnDraw(true);
        invalidate();
    }

    public void setOnDraw(boolean onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout runs before getWidth and getHeight are read below, so a pending change is
        // measured in this same pass.
        if (onDraw) {
            textDrawer.layout();
            onDraw = false;
        }
        int w = textDrawer.getWidth();
        int h = textDrawer.getHeight();
        // Nothing is drawn while the text or the view has no size, which also keeps the divisions
        // below from using zero.
        if (w <= 0 || h <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Example: a 300x200 view and 600x100 text give min(1, min(0.5, 2)) = 0.5. A 100x50 text
        // gives min(1, min(3, 4)) = 1, so small text stays at its own size.
        float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
        canvas.save();
        // Translating before scaling keeps these offsets in view pixels. For the first example
        // above this gives (300 - 300) / 2 = 0 and (200 - 50) / 2 = 75.
        canvas.translate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        canvas.scale(scale, scale);
        // Drawn at the origin because the translate and scale already place it. restore then
        // removes both, so the canvas is left as it was handed in.
        textDrawer.draw(canvas, 0, 0);
        canvas.restore();
    }

    /**
     * These setters only change the drawer. They neither raise the flag nor invalidate.
     */
    public void setTextTypeface(Typeface typeface) { textDrawer.setTypeface(typeface); }
    public void setTextColor(int color) { textDrawer.setTextColor(color); }
    public void setTextAlpha(int alpha) { textDrawer.setTextAlpha(alpha); }
    public void setGradientColor(int[] gradientColor) { textDrawer.setGradientColor(gradientColor); }
    public boolean isShowTextGradient() { return textDrawer.isShowTextGradient(); }
    public void setShowTextGradient(boolean show) { textDrawer.setShowTextGradient(show); }
    public TextDrawer.TEXTALIGN getTextAlign() { return textDrawer.getTextAlign(); }
    public void setTextAlign(TextDrawer.TEXTALIGN align) { textDrawer.setTextAlign(align); }
    public TextDrawer.CASE getTextCase() { return textDrawer.getTextCase(); }
    public void setTextCase(TextDrawer.CASE textCase) { textDrawer.setTextCase(textCase); }
    public TextDrawer.UNDERLINES_STYLE getTextUnderlinesStyle() { return textDrawer.getUnderlinesStyle(); }
    public void setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE style) { textDrawer.setUnderlinesStyle(style); }
    public boolean getTextBold() { return textDrawer.isBold(); }
    public void setTextBold(boolean bold) { textDrawer.setBold(bold); }
    /**
     * Any non-zero skew counts as italic. The setter takes the skew value itself, not a boolean.
     */
    public boolean getTextItalic() { return textDrawer.getItalic() != 0; }
    public void setTextItalic(float skew) { textDrawer.setItalic(skew); }
    public int getTextSpaceOffset() { return textDrawer.getTextSpaceOffset(); }
    public void setTextSpaceOffset(int offset) { textDrawer.setTextSpaceOffset(offset); }
    public int getLineSpaceOffset() { return textDrawer.getLineSpaceOffset(); }
    public void setLineSpaceOffset(int offset) { textDrawer.setLineSpaceOffset(offset); }

    /**
     * Shadow settings go straight to the drawer's shadowDrawer field, and side-trace settings go
     * to its borderDrawer field.
     */
    public boolean isShowShadow() { return textDrawer.shadowDrawer.isShowShadow(); }
    public void setShowShadow(boolean show) { textDrawer.shadowDrawer.setShowShadow(show); }
    public void setPaintShadowColor(int color) { textDrawer.shadowDrawer.setShadowColor(color); }
    public void setPaintShadowAlpha(int alpha) { textDrawer.shadowDrawer.setShadowAlpha(alpha); }
    public void setPaintShadowAngle(int angle) { textDrawer.shadowDrawer.setShadowAngle(angle); }
    public void setPaintShadowBlur(int blur) { textDrawer.shadowDrawer.setShadowBlur(blur); }
    public void setPaintShadowSize(float size) { textDrawer.shadowDrawer.setShadowSize(size); }

    public boolean isShowSideTraces() { return textDrawer.borderDrawer.isShowSideTraces(); }
    public void setShowSideTraces(boolean show) { textDrawer.borderDrawer.setShowSideTraces(show); }
    public void setSideTracesColor(int color) { textDrawer.borderDrawer.setSideTracesColor(color); }
    public void setSideTracesAlpha(int alpha) { textDrawer.borderDrawer.setSideTracesAlpha(alpha); }
    public float getSideTracesSize() { return textDrawer.borderDrawer.getSideTracesSize(); }
    public void setSideTracesSize(float size, int progress) { textDrawer.borderDrawer.setSideTracesSize(size, progress); }

    public void setBgImage(Imager bg, Imager left, Imager top, Imager right, Imager bottom) {
        textDrawer.setBgImage(bg, left, top, right, bottom);
    }

    /**
     * Clearing passes null for the background and for all four edge images.
     */
    public void cleanBgImage() { textDrawer.setBgImage(null, null, null, null, null); }
    public void setBgAlpha(int alpha) { textDrawer.setBgAlpha(alpha); }
}
