/*
 * Draws a ring-shaped progress indicator: a full gray ring, then a clockwise arc from the top
 * whose length comes from the stored angle, and a white percentage label in the middle. The arc
 * uses ringColor, or a vertical green gradient when ringColor is 0. Ring color, width and title
 * come from XML attributes and can be changed by setters, each of which calls invalidate so onDraw
 * repaints with the new value. Progress is kept only as a negative angle, so getProgress,
 * setProgress and onDraw all convert through -360 or 3.6. When a title is set, the percentage
 * moves 20dp above the center and the title is drawn 20dp below it.
 */
package com.sg.quatevel.widget.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Keep;

import com.sg.quatevel.R;

/**
 * @Description: 环形加载条
 */
public class SquareCircularProgressView extends View {

    public final Paint paint;

    public int ringColor;
    public int ringWidth;
    public String progressTitle;
    /**
     * Progress in degrees, stored as a negative value: progress 0.25 is kept as -90, and onDraw
     * sweeps by -angle.
     */
    public float angle;

    public final RectF arcBounds;
    public final Rect textBounds;
    /**
     * Built the first time the gradient branch runs and kept afterwards, so its vertical span
     * comes from the centerY and radius of that first draw.
     */
    public LinearGradient gradient;

    public SquareCircularProgressView(Context context) {
        this(context, null);
    }

    public SquareCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SquareCircularProgressView);
        // The default of 0 makes onDraw use the gradient rather than a solid color.
        ringColor = typedArray.getColor(R.styleable.SquareCircularProgressView_ringColor, 0); // 默认渐变色
        // getDimension returns pixels, and the cast drops the fraction.
        ringWidth = (int) typedArray.getDimension(R.styleable.SquareCircularProgressView_ringWidth, 20f); // 默认 20px
        progressTitle = typedArray.getString(R.styleable.SquareCircularProgressView_progressTitle); // 读取 progressTitle
        typedArray.recycle();

        // 初始角度为 0
        angle = 0;

        // 初始化 Paint 对象
        paint = new Paint();
        paint.setAntiAlias(true);

        // 初始化可复用的对象
        arcBounds = new RectF();
        textBounds = new Rect();
    }

    // 获取进度值，范围从 0 到 1
    public float getProgress() {
        // Example: angle -90 gives 0.25.
        return angle / -360f; // 转换为 0 到 1 之间的小数
    }

    @Keep
    // 设置进度，从 0 到 1
    public void setProgress(float progress) {
        // The value is not clamped: 1.5 gives -540 and a sweep of 540, which drawArc renders as a
        // full ring.
        this.angle = progress * -360f; // 等比缩放为角度，以负值保存
        invalidate();  // 触发重绘
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
        invalidate(); // 重新绘制视图
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate(); // 重新绘制视图
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        invalidate(); // 重新绘制视图
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingWidth() {
        return ringWidth;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startAngle = -90;
        // 使用自定义线条宽度
        float strokeWidth = ringWidth;
        // Half the smaller side minus half the stroke, using integer division. Example: on a
        // 200x300 canvas with ringWidth 20, this gives 100 - 10 = 90.
        float radius = Math.min(canvas.getHeight(), canvas.getWidth()) / 2 - ringWidth / 2;
        // Holds the left edge of a square of side 2*radius centered in the canvas, not its center.
        // Example: width 200 and radius 90 give (200 - 180) / 2 = 10.
        float centerX = (canvas.getWidth() - radius * 2) / 2;
        float centerY = (canvas.getHeight() - radius * 2) / 2;

        // 设置画笔样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth); // 线条宽度
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置 StrokeCap 为 ROUND

        // 重用 arcBounds，避免每次都创建新的对象
        arcBounds.set(centerX + ringWidth / 2, centerY + ringWidth / 2, centerX + radius * 2 - ringWidth / 2, centerY + radius * 2 - ringWidth / 2);

        // 绘制灰色底层圆
        paint.setColor(Color.GRAY);  // 设置灰色底层
        // arcBounds is that square inset by half the stroke, 20..180 in the example, so the outer
        // edge of the stroke sits at 10. A sweep of 360 from 0 draws the whole background ring.
        canvas.drawArc(arcBounds, 0, 360, false, paint);  // 绘制完整圆形

        // 绘制进度圆圈
        if (ringColor != 0) {
            // 使用指定颜色
            paint.setColor(ringColor);
            // A start of -90 is twelve o'clock; because -angle is positive, the arc grows
            // clockwise.
            canvas.drawArc(arcBounds, startAngle, -angle, false, paint);
        } else {
            // 使用渐变色
            if (null == gradient) {
                // The gradient runs from the first color at the square's top to the second at its
                // bottom, and is clamped outside that range.
                gradient = new LinearGradient(0, centerY, 0, centerY + radius * 2, new int[]{Color.parseColor("#B4ED50"), Color.parseColor("#429321")}, null, Shader.TileMode.CLAMP);
            }
            // The shader overrides the paint color and stays set until it is cleared before the
            // text is drawn.
            paint.setShader(gradient);
            canvas.drawArc(arcBounds, startAngle, -angle, false, paint);
        }

        // 计算百分比并显示在圆圈中间
        int percent = (int) (angle / 3.6);
        // The cast truncates toward zero: angle -123 gives -34.17, then -34, shown as "34%".
        String percentage = -percent + "%";
        // Without clearing the shader, the gradient would paint the text instead of white.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // 设置字体大小为 SP 单位
        float textSize = 8;
        // 8sp is converted to pixels with the current display metrics.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics()));

        // 获取文字的宽度和高度
        paint.getTextBounds(percentage, 0, percentage.length(), textBounds);
        // These bounds are measured at the 8sp size and center the percentage text; adding the
        // height to the canvas height puts the baseline so the glyphs sit around the middle.
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        if (null != progressTitle && !progressTitle.isEmpty()) {
            // 计算文字的位置以居中对齐
            float x = (canvas.getWidth() - textWidth) / 2;
            float y = (canvas.getHeight() + textHeight) / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
            // 在圆中间显示百分比
            canvas.drawText(percentage, x, y, paint);

            // 设置字体大小为 SP 单位
            textSize = 5;
            // The title uses a smaller 5sp size and reuses textBounds, which overwrites the
            // percentage measurements once they have been used.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics()));
            // 计算 progressTitle 的宽度和高度
            paint.getTextBounds(progressTitle, 0, progressTitle.length(), textBounds);
            int titleWidth = textBounds.width();
            int titleHeight = textBounds.height();

            // 计算 progressTitle 的位置以居中对齐
            float titleX = (canvas.getWidth() - titleWidth) / 2;
            float titleY = (canvas.getHeight() + titleHeight) / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());

            // 绘制 progressTitle
            canvas.drawText(progressTitle, titleX, titleY, paint);
        } else {
            // 如果没有 progressTitle，直接居中显示百分比
            float x = (canvas.getWidth() - textWidth) / 2;
            // With no title, the percentage is centered both ways.
            float y = (canvas.getHeight() + textHeight) / 2;
            canvas.drawText(percentage, x, y, paint);
        }

    }
}
