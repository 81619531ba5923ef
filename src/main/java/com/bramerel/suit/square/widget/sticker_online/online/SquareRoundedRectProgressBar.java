/*
 * Draws a rounded-rectangle progress bar. It has a full-size background fill, a foreground fill
 * whose width follows progress out of 100, and centered text showing the percentage or, at 100, an
 * optional replacement string. Two sources drive the shown value: startProgress posts a runnable
 * that climbs one step every 30 ms up to 70, and setProgress maps the real value onto the
 * remaining 70–100 span once that climb is done. At 100 with a string set, a draw pass notifies
 * the listener once, and any drop below 100 re-arms that notice.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bramerel.suit.square.R;

public class SquareRoundedRectProgressBar extends View {


    /**
     * Set only from XML attributes; a field with no matching attribute stays 0, which is fully
     * transparent for the colors and square corners for the radius.
     */
    private int backColor, barColor, textColor;
    private float radius;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shown percentage, written by the runnable, by setProgress and by onDraw's clamp.
     */
    int progress = 0;
    /**
     * Last real value given to setProgress, kept so the runnable can map it once the climb reaches
     * 70.
     */
    private int trueProgress = 0;
    private String str = null;
    /**
     * Guards the completion callback so repeated redraws at 100 fire it only once.
     */
    private boolean mCompleteNotified = false;

    public SquareRoundedRectProgressBar(Context context) {
        this(context, null);
    }

    public SquareRoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SquareRoundedRectProgressBar, defStyleAttr, 0);
        int n = array.getIndexCount();

        // Walks only the attributes actually present in attrs, so each getColor default applies
        // just when that attribute is present.
        for (int i = 0; i < n; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.SquareRoundedRectProgressBar_backColor) {
                backColor = array.getColor(index, Color.GRAY);
            } else if (index == R.styleable.SquareRoundedRectProgressBar_barColor) {
                barColor = array.getColor(index, Color.GREEN);
            } else if (index == R.styleable.SquareRoundedRectProgressBar_textColor) {
                textColor = array.getColor(index, Color.WHITE);
            } else if (index == R.styleable.SquareRoundedRectProgressBar_radius) {
                radius = array.getDimensionPixelSize(index, 0);
            }
        }
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制底色
        mPaint.setColor(backColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, getMeasuredWidth(),
                getMeasuredHeight());
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        //绘制进度
        mPaint.setColor(barColor);
        mPaint.setStyle(Paint.Style.FILL);
        // Float division keeps partial widths: a 300 px view at progress 45 gives a bar 135 px
        // wide.
        RectF rectFr = new RectF(0, 0, getMeasuredWidth() * progress
                / 100.0f, getMeasuredHeight());
        canvas.drawRoundRect(rectFr, radius, radius, mPaint);
        //绘制字体
        mPaint.setColor(textColor);
        mPaint.setTextSize(getMeasuredHeight() / 2.5f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Clamped before the text is built so the label never reads above 100%.
        if (progress >= 100) {
            progress = 100;
        }
        final StringBuilder sb = new StringBuilder("");
        String content = sb.append(progress).append("%").toString();
        // The listener fires once each time progress reaches 100 with a string set.
        if (progress == 100) {
            if (str != null) {
                content = str;
                if (mListener != null && !mCompleteNotified) {
                    mCompleteNotified = true;
                    mListener.onProgressConplete();
                }
            }
        } else {
            mCompleteNotified = false;
        }
        //文字中心
        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        // Centers the text vertically using the font's negative top and positive bottom, in
        // integer math: height 40, top -10, bottom 3 gives (37 - 10) / 2 + 10 = 13 + 10 = 23.
        float baseline = ((getMeasuredHeight() - metrics.bottom) + (metrics.top)) / 2 - metrics.top;

        canvas.drawText(content, getMeasuredWidth() / 2f, baseline, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //30毫米秒延时后累加一次
    Handler mHandler = new Handler();
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while below 70, so the climb takes about 70 × 30 ms. At 70 it
            // maps the real value instead (trueProgress 50 gives 85, 100 or more gives 100) and
            // stops; after that only setProgress moves the bar.
            progress++;
            if (progress < 70) {
                mHandler.postDelayed(mRunable, 30);

            }
            if (progress >= 70) {
                progress = (int) (70 + 0.3 * trueProgress);
                if (trueProgress >= 100) {
                    progress = 100;
                }
            }
            Log.d("ttt", "progress=" + progress);
            postInvalidate();
        }
    };


    //设置计数
    public void setProgress(int progress) {
        Log.d("ttt", "trueProgress=" + progress);
        trueProgress = progress;
        // While the climb is still running, the value is only stored; the runnable applies it when
        // it reaches 70.
        if (this.progress < 70) {
            return;
        }
        // Maps 0–100 onto 70–100, so 40 gives 82.
        this.progress = (int) (70 + 0.3 * progress);
        if (progress >= 100) {
            this.progress = 100;
        }
        postInvalidate();
    }

    public void setTextString(String str) {
        this.str = str;
        Log.d("ttt", "str=" + str);
        postInvalidate();
    }

    public void startProgress() {
        // The Handler was created without a Looper argument, so steps run on the thread that built
        // this view.
        mHandler.post(mRunable);
    }

    public onProgressListner mListener = null;

    public void setonProgressListner(onProgressListner l) {
        mListener = l;
    }

    public interface onProgressListner {
        public void onProgressConplete();
    }
}
