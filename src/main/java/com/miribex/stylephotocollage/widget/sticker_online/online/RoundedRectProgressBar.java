package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miribex.styleinstaboxsnap.R;

public class RoundedRectProgressBar extends View {

    private Paint mPaint;

    private int backColor, barColor, textColor;

    private float radius;

    // 进度 0-100
    int progress = 0;
    private int trueProgress = 0;
    private String textString = null;
    private boolean completeNotified = false;

    Handler mHandler = new Handler();
    Runnable mRunable = new Runnable() {

        @Override
        public void run() {
            progress++;
            if (progress < 70) {
                mHandler.postDelayed(mRunable, 30);
            }

            if (progress >= 70 && trueProgress >= 100) {
                progress = 100;
            }
            Log.d("ttt", "progress=" + progress);
            postInvalidate();
        }
    };

    public RoundedRectProgressBar(Context context) {
        this(context, null);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedRectProgressBar, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RoundedRectProgressBar_backColor) {
                backColor = a.getColor(attr, Color.GRAY);
            } else if (attr == R.styleable.RoundedRectProgressBar_barColor) {
                barColor = a.getColor(attr, Color.GREEN);
            } else if (attr == R.styleable.RoundedRectProgressBar_textColor) {
                textColor = a.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.RoundedRectProgressBar_radius) {
                radius = a.getDimensionPixelSize(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景
        mPaint.setColor(backColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF backRect = new RectF(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(backRect, radius, radius, mPaint);

        // bar
        mPaint.setColor(barColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF progressRect = new RectF(0.0f, 0.0f, (getMeasuredWidth() * progress) / 100.0f, getMeasuredHeight());
        canvas.drawRoundRect(progressRect, radius, radius, mPaint);

        // text
        mPaint.setColor(textColor);
        mPaint.setTextSize(getMeasuredHeight() / 2.5f);
        mPaint.setTextAlign(Align.CENTER);
        if (progress >= 100) {
            progress = 100;
        }

        String str = progress + "%";
        if (progress == 100 && textString != null) {
            str = textString;
            if (mListener != null && !completeNotified) {
                completeNotified = true;
                mListener.onProgressConplete();
            }
        }

        // 文字垂直居中的基线
        FontMetricsInt fontInt = mPaint.getFontMetricsInt();
        int baseline = (getMeasuredHeight() - fontInt.bottom + fontInt.top) / 2 - fontInt.top;
        canvas.drawText(str, getMeasuredWidth() / 2.0f, baseline, mPaint);
    }

    public void setProgress(int p) {
        trueProgress = p;
        Log.d("ttt", "trueProgress=" + p);
        if (progress < 70) {
            return ;
        }
        progress = 70 + (int) (p * 0.3);
        if (p >= 100) {
            progress = 100;
        }
        postInvalidate();
    }

    public void setTextString(String str) {
        textString = str;
        Log.d("ttt", "str=" + str);
        postInvalidate();
    }

    public void startProgress() {
        mHandler.post(mRunable);
    }

    public interface onProgressListner {
        void onProgressConplete();
    }
    public onProgressListner mListener = null;
    public void setonProgressListner(onProgressListner listner) {
        mListener = listner;
    }
}
