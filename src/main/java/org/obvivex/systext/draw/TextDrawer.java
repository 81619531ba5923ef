/*
 * Lays out and draws one styled text block onto a canvas or a bitmap. setText and layout apply the
 * case setting, split the text into lines, measure each, and place the text rect inside a margin
 * wide enough for outline, shadow, slant and background images; getWidth and getHeight are that
 * rect plus the margin on both sides. draw runs layout again, then paints the background images,
 * an optional outline pass, the fill pass and the underlines, all through one shared paint that it
 * resets at the end. Setters only store values, so sizes read before the next layout, draw or
 * toBitmap may be stale.
 */
package org.obvivex.systext.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Locale;

/**
 * Lays out and draws one text of the text panel: lines split at '\n', font, size, solid colour or
 * gradient, alpha, bold, italic, letter and line spacing, alignment, case, underline, the shadow
 * and border drawers and the background images. The index/opacity fields keep what the panel tabs
 * show for this text.
 */
public class TextDrawer {
    public enum TEXTALIGN { LEFT, CENTER, RIGHT }

    public enum UNDERLINES_STYLE { NONE, SINGLE, DOUBLE, DASHED }

    /** NONE keeps the typed text; DEFAULT capitalises each word. */
    public enum CASE { NONE, UPPER, LOWER, DEFAULT }

    /**
     * Public and final so the panel tabs change them in place; their extents feed getMargin and
     * their apply methods set up the paint inside draw.
     */
    public final ShadowDrawer shadowDrawer = new ShadowDrawer();
    public final BorderDrawer borderDrawer = new BorderDrawer();

    private final float density;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int textColor = Color.WHITE;
    private int textAlpha = 255;
    private int[] gradientColor;
    private boolean showTextGradient;
    private TEXTALIGN textAlign = TEXTALIGN.LEFT;
    private CASE textCase = CASE.NONE;
    private UNDERLINES_STYLE underlinesStyle = UNDERLINES_STYLE.NONE;
    private boolean bold;
    private float italic;
    private int textSpaceOffset;
    private int lineSpaceOffset;
    /**
     * Filled by setBgImage as background, left, top, right, bottom; getMargin and draw skip null
     * slots.
     */
    private final Imager[] bgImages = new Imager[5];
    private int bgAlpha = 255;

    /**
     * Index 1 is white in SolidColorRes, matching the default textColor; these fields only keep
     * what the tabs show.
     */
    private int paintColorIndex = 1;
    private int paintGradientColorIndex = -1;
    private int paintColorOpacity = 100;
    private int bgColorIndex = -1;
    private int bgOpacity = 100;
    private int typefaceIndex;

    /**
     * Set by layout, with lineWidths at the same index as its line; the constructor's setText
     * fills them before first use.
     */
    private String[] lines = new String[0];
    private float[] lineWidths = new float[0];
    private float lineHeight;
    private final RectF textRect = new RectF();

    public TextDrawer(Context context, String text) {
        density = context.getResources().getDisplayMetrics().density;
        // 36 dp in px, e.g. 72 px at density 2; letter spacing and the italic margin both scale
        // from this size.
        paint.setTextSize(36 * density);
        paint.setTypeface(Typeface.DEFAULT);
        setText(text);
    }

    public void setText(String text) {
        // null is stored as "", so getText never returns null and layout still yields one empty
        // line.
        this.text = text == null ? "" : text;
        layout();
    }

    public String getText() {
        return text;
    }

    /** The text as drawn, after the case setting. */
    private String getDrawText() {
        switch (textCase) {
            case UPPER:
                return text.toUpperCase(Locale.getDefault());
            case LOWER:
                return text.toLowerCase(Locale.getDefault());
            // Uppercases the first char and any char after whitespace and lowercases the rest, so
            // "hELLO wORLD" becomes "Hello World".
            case DEFAULT: {
                StringBuilder sb = new StringBuilder(text.length());
                boolean start = true;
                for (char c : text.toCharArray()) {
                    sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
                    start = Character.isWhitespace(c);
                }
                return sb.toString();
            }
            default:
                return text;
        }
    }

    /** Measures the lines; getTextRect then holds the text block at the origin of getWidth/getHeight. */
    public void layout() {
        // Measured with the same style, bold, skew and spacing the fill pass draws with, so
        // lineWidths match the drawn glyphs.
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(bold);
        paint.setTextSkewX(italic);
        // setLetterSpacing takes ems, so the px offset is divided by the text size: 7 px at 70 px
        // gives 0.1 em.
        paint.setLetterSpacing(textSpaceOffset / paint.getTextSize());
        // Limit -1 keeps trailing empty strings, so "a\n" gives two lines and a trailing newline
        // adds a blank line's height.
        lines = getDrawText().split("\n", -1);
        lineWidths = new float[lines.length];
        float width = 0;
        for (int i = 0; i < lines.length; i++) {
            lineWidths[i] = paint.measureText(lines[i]);
            width = Math.max(width, lineWidths[i]);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The offset goes between lines only: three lines of font height 50 with offset 10 give 3
        // * 60 - 10 = 170.
        lineHeight = fm.descent - fm.ascent + lineSpaceOffset;
        float height = lines.length * lineHeight - lineSpaceOffset;
        float margin = getMargin();
        // A large negative line offset could make several lines shorter than one line, so the
        // height never drops below one font height.
        textRect.set(margin, margin, margin + width, margin + Math.max(height, fm.descent - fm.ascent));
    }

    /** Room kept around the text block for outline, shadow, italic slant and background. */
    private float getMargin() {
        // Outline, shadow, slant and 2 dp are summed: at density 2 with defaults (outline on) that
        // is 4 + 16 + 0 + 4 = 24 px.
        float margin = borderDrawer.getExtent(density) + shadowDrawer.getExtent(density)
                + Math.abs(italic) * paint.getTextSize() + 2 * density;
        for (Imager imager : bgImages) {
            if (imager != null) {
                Rect p = imager.getPadding();
                // Left and top paddings are negative when they reach out, so they are negated; the
                // widest reach on any side becomes the margin on all four sides.
                margin = Math.max(margin, Math.max(Math.max(-p.left, -p.top), Math.max(p.right, p.bottom)));
            }
        }
        return margin;
    }

    public int getWidth() {
        // textRect.left equals the margin, so this is text width plus two margins: margin 24 and
        // width 100 give 148.
        return (int) Math.ceil(textRect.right + textRect.left);
    }

    public int getHeight() {
        return (int) Math.ceil(textRect.bottom + textRect.top);
    }

    public RectF getTextRect() {
        return textRect;
    }

    public float getDensity() {
        return density;
    }

    /** Draws the text with (x, y) as the top left of getWidth() x getHeight(). */
    public void draw(Canvas canvas, float x, float y) {
        // Rerun so setters called since the last layout take effect here.
        layout();
        canvas.save();
        canvas.translate(x, y);
        for (Imager imager : bgImages) {
            if (imager != null) {
                imager.draw(canvas, bgAlpha);
            }
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With an outline the shadow goes on the stroke copy and is cleared from the main paint,
        // so the fill adds no second shadow; without one the fill carries it.
        if (borderDrawer.isShowSideTraces()) {
            TextPaint stroke = new TextPaint(paint);
            borderDrawer.apply(stroke, density);
            shadowDrawer.apply(stroke, density);
            drawLines(canvas, stroke, fm);
            paint.clearShadowLayer();
        } else {
            shadowDrawer.apply(paint, density);
        }
        // A gradient needs at least two colours, else the solid colour is used; it spans textRect
        // horizontally and clamps beyond it.
        if (showTextGradient && gradientColor != null && gradientColor.length > 1) {
            // White lets the gradient's own colours show unchanged.
            paint.setColor(Color.WHITE);
            paint.setShader(new LinearGradient(textRect.left, 0, textRect.right, 0, gradientColor, null,
                    Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(textColor);
        }
        // Set after setColor, which would otherwise replace the alpha.
        paint.setAlpha(textAlpha);
        drawLines(canvas, paint, fm);
        drawUnderlines(canvas, fm);
        paint.setShader(null);
        paint.clearShadowLayer();
        canvas.restore();
    }

    private float lineLeft(int i) {
        switch (textAlign) {
            case CENTER:
                return textRect.left + (textRect.width() - lineWidths[i]) / 2;
            case RIGHT:
                return textRect.right - lineWidths[i];
            default:
                return textRect.left;
        }
    }

    private void drawLines(Canvas canvas, Paint p, Paint.FontMetrics fm) {
        for (int i = 0; i < lines.length; i++) {
            // drawText takes the baseline, so subtracting the negative ascent puts each line's top
            // at textRect.top + i * lineHeight.
            canvas.drawText(lines[i], lineLeft(i), textRect.top + i * lineHeight - fm.ascent, p);
        }
    }

    private void drawUnderlines(Canvas canvas, Paint.FontMetrics fm) {
        if (underlinesStyle == UNDERLINES_STYLE.NONE) {
            return;
        }
        // Copies the fill paint, so the underline keeps its colour, alpha, gradient and any
        // shadow.
        Paint line = new Paint(paint);
        line.setStyle(Paint.Style.STROKE);
        // Text size / 18 but at least 1 px: at 72 px that is 4 px, and dashes are 12 on, 8 off.
        float thick = Math.max(1, paint.getTextSize() / 18);
        line.setStrokeWidth(thick);
        if (underlinesStyle == UNDERLINES_STYLE.DASHED) {
            line.setPathEffect(new DashPathEffect(new float[]{thick * 3, thick * 2}, 0));
        }
        for (int i = 0; i < lines.length; i++) {
            float left = lineLeft(i);
            // Half the descent below the baseline; DOUBLE adds a second line two thicknesses
            // lower.
            float y = textRect.top + i * lineHeight - fm.ascent + fm.descent / 2;
            canvas.drawLine(left, y, left + lineWidths[i], y, line);
            if (underlinesStyle == UNDERLINES_STYLE.DOUBLE) {
                canvas.drawLine(left, y + thick * 2, left + lineWidths[i], y + thick * 2, line);
            }
        }
    }

    /** The drawn text on a transparent bitmap of getWidth() x getHeight(). */
    public Bitmap toBitmap() {
        layout();
        // createBitmap rejects a zero size, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), 0, 0);
        return bitmap;
    }

    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); }
    public void setTextColor(int color) { this.textColor = color; }
    public void setTextAlpha(int alpha) { this.textAlpha = alpha; }
    public void setGradientColor(int[] gradientColor) { this.gradientColor = gradientColor; }
    public boolean isShowTextGradient() { return showTextGradient; }
    public void setShowTextGradient(boolean show) { this.showTextGradient = show; }
    public TEXTALIGN getTextAlign() { return textAlign; }
    public void setTextAlign(TEXTALIGN textAlign) { this.textAlign = textAlign; }
    public CASE getTextCase() { return textCase; }
    public void setTextCase(CASE textCase) { this.textCase = textCase; }
    public UNDERLINES_STYLE getUnderlinesStyle() { return underlinesStyle; }
    public void setUnderlinesStyle(UNDERLINES_STYLE style) { this.underlinesStyle = style; }
    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    public float getItalic() { return italic; }
    public void setItalic(float italic) { this.italic = italic; }
    public int getTextSpaceOffset() { return textSpaceOffset; }
    public void setTextSpaceOffset(int offset) { this.textSpaceOffset = offset; }
    public int getLineSpaceOffset() { return lineSpaceOffset; }
    public void setLineSpaceOffset(int offset) { this.lineSpaceOffset = offset; }

    public void setBgImage(Imager bg, Imager left, Imager top, Imager right, Imager bottom) {
        bgImages[0] = bg;
        bgImages[1] = left;
        bgImages[2] = top;
        bgImages[3] = right;
        bgImages[4] = bottom;
    }

    /**
     * One alpha for all five background images.
     */
    public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; }
    public int getPaintColorIndex() { return paintColorIndex; }
    public void setPaintColorIndex(int index) { this.paintColorIndex = index; }
    public int getPaintGradientColorIndex() { return paintGradientColorIndex; }
    public void setPaintGradientColorIndex(int index) { this.paintGradientColorIndex = index; }
    public int getPaintColorOpacity() { return paintColorOpacity; }
    public void setPaintColorOpacity(int opacity) { this.paintColorOpacity = opacity; }
    public int getBgColorIndex() { return bgColorIndex; }
    public void setBgColorIndex(int index) { this.bgColorIndex = index; }
    public int getBgOpacity() { return bgOpacity; }
    public void setBgOpacity(int opacity) { this.bgOpacity = opacity; }
    /**
     * Only stored for the font tab's mark; setTypeface changes the paint separately, so both need
     * setting together.
     */
    public int getTypefaceIndex() { return typefaceIndex; }
    public void setTypefaceIndex(int index) { this.typefaceIndex = index; }
}
