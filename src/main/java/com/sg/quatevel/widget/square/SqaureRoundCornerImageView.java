/*
 * An ImageView that clips everything it draws to a rounded rectangle covering the whole view, with
 * a fixed corner radius of 14 canvas pixels; apart from constructors that just delegate to the
 * parent, onDraw is the only change.
 */
package com.sg.quatevel.widget.square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqaureRoundCornerImageView extends ImageView {

    public SqaureRoundCornerImageView(Context context) {
        super(context);
    }

    public SqaureRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqaureRoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The clip must be applied before super.onDraw, or the image corners would be painted; the
     * Path is rebuilt on every draw, so it follows the view's current size.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // 创建一个Path来绘制圆角矩形
        Path path = new Path();

        // 设置圆角半径
        float radius = 14;

        // 设置绘制区域
        int width = getWidth();
        int height = getHeight();

        // 绘制圆角矩形
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);

        // 裁剪Canvas，只在圆角矩形范围内绘制
        canvas.clipPath(path);

        // 绘制图片内容
        super.onDraw(canvas);
    }
}
