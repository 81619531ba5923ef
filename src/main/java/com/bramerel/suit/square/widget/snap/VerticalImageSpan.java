/*
 * An ImageSpan that draws its drawable vertically centred in the text line and reports font
 * metrics so the line is sized around the image. getSize shapes the line box from the drawable and
 * font heights. draw then places the image midway between whatever top and bottom the layout hands
 * it.
 */
package com.bramerel.suit.square.widget.snap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan{

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * 重写draw方法，使图片能够居中显示
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        //获取Drawable对象
        Drawable b = getDrawable();
        //保存画布状态
        canvas.save();
        //计算y方向上的位移
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        //绘制图像
        canvas.translate(x, transY);
        // The translate uses transY = (bottom - top - drawableHeight)/2 + top; e.g. top 0, bottom
        // 60 and height 40 give 10. bounds.bottom serves as the height, which assumes bounds.top
        // is 0.
        b.draw(canvas);
        // Undoes the translate so text and spans drawn after this one are not offset.
        canvas.restore();
    }

    /**
     * Example: drawable height 40 and font height 48 give half 20 and quarter 12, so ascent is -32
     * and descent 8. The line box is then exactly 40 tall, with the image centre 12px above the
     * baseline. The returned width is bounds.right, which equals the drawable width when the
     * bounds start at 0.
     */
    @Override public int getSize(Paint paint, CharSequence text,
                                 int start, int end,
                                 Paint.FontMetricsInt fm) {
        Drawable b = getDrawable();
        Rect bounds = b.getBounds();
        if (fm != null) {
            // centre the drawable around a quarter of the font height
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int halfDrawableHeight = (bounds.bottom - bounds.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            int descent = halfDrawableHeight - quarterFontHeight;
            fm.top = fm.ascent = -(halfDrawableHeight + quarterFontHeight);
            fm.bottom = descent;
            fm.descent = descent;
        }
        return bounds.right;
    }
}
