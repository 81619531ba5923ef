/*
 * Draws a rounded progress bar with a percentage or custom label, and advances on its own to 70
 * before it follows real progress. startProgress posts mRunable, which adds one every 30 ms until
 * 70 and then maps the last value given to setProgress into the 70–100 range. setProgress does the
 * same mapping, but only once the bar has passed 70. onDraw fills the background and a bar in
 * proportion to progress, and at 100, with a label set, shows the label instead.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bramerel.suit.collage.R;

import app.color.LayoutUtils;

/**
 *  进度条
 */
public class CollageRoundedRectProgressBar  extends View{
    // 画笔
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 圆角背景的颜色
    private int backColor;
    // 圆角的弧度
    private float radius;
    // 进度条的颜色
    private int barColor;
    // Text的颜色
    private int textColor;
    /**
     * progress is the value drawn, from 0 to 100; trueProgress is the last value passed to
     * setProgress.
     */
    int progress = 0;
    private int trueProgress=0;

    /**
     * str replaces the percentage once progress is 100; mCompleteNotified keeps the listener to
     * one call per arrival at 100.
     */
    private String str=null;
    private boolean mCompleteNotified=false;
    public CollageRoundedRectProgressBar(Context context) {
        this(context, null);
    }

    public CollageRoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Handler mHandler=new Handler();
    /**
     * Stops reposting itself once the count reaches 70, then maps trueProgress into 70–100. For
     * example, 50 gives (int)(15.0) + 70 = 85, and 100 or more gives 100.
     */
    Runnable mRunable=new Runnable() {
        @Override
        public void run() {
            if(++progress<70){
                mHandler.postDelayed(mRunable,30);
            }
            if(progress>=70){
                progress=trueProgress>=100?100:(int)(trueProgress*0.3)+70;
            }
            Log.d("ttt","progress="+progress);
            postInvalidate();
        }
    };
    public void startProgress(){
        mHandler.post(mRunable);
    }
    public void setTextString(String str){
        this.str=str;
        Log.d("ttt","str="+str);
        postInvalidate();
    }
    /**
     * Below 70, it only stores the value, which the runnable reads when it reaches 70; from then
     * on, each call redraws at once.
     */
    public void setProgress(int trueProgress){
        Log.d("ttt", "trueProgress=" + trueProgress);
        this.trueProgress=trueProgress;
        if(progress<70){
            return;
        }
        progress=(int)(trueProgress*0.3)+70;
        if(trueProgress>=100){
            progress=100;
        }
        postInvalidate();
    }
    
    public interface onProgressListner{
        public void onProgressConplete();
    }
    
    public onProgressListner mListener=null;
    
    public void setonProgressListner(onProgressListner listener){
    	mListener = listener;
    }
    
    public CollageRoundedRectProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only attributes set in the layout are visited, so a missing color stays 0 and a missing
        // radius stays 0, rather than taking the defaults given here.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollageRoundedRectProgressBar, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CollageRoundedRectProgressBar_backColor) {
                backColor = a.getColor(attr, Color.GRAY);
            } else if (attr == R.styleable.CollageRoundedRectProgressBar_barColor) {
                barColor = a.getColor(attr, Color.GREEN);
            } else if (attr == R.styleable.CollageRoundedRectProgressBar_textColor) {
                textColor = a.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.CollageRoundedRectProgressBar_radius) {
                radius = a.getDimensionPixelSize(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(backColor);
        mPaint.setStyle(Style.FILL);
        RectF oval = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(oval, radius, radius, mPaint);

        // 根据百分比，计算进度条宽度
        mPaint.setColor(barColor);
        mPaint.setStyle(Style.FILL);
        // The bar's width is in proportion to progress; for example, a 300-pixel view at 85 fills
        // 255 pixels.
        oval = new RectF(0, 0, getMeasuredWidth() * progress / 100f, getMeasuredHeight());
        canvas.drawRoundRect(oval, radius, radius, mPaint);

        // 画Text
        mPaint.setColor(textColor);
        mPaint.setTextSize(getMeasuredHeight() / 2.5f);
        mPaint.setTextAlign(Align.CENTER);
        if (progress >= 100) {
            progress = 100;
        }
        String text = LayoutUtils.appendIntAndString(new StringBuilder(""), progress, "%");
        // The listener is called once each time the bar reaches 100 with a text set.
        if(progress == 100){
        	if(str != null){
        		text = str;
        		if(mListener != null && !mCompleteNotified){
        			mCompleteNotified = true;
        			mListener.onProgressConplete();
        		}
        	}
        } else {
        	mCompleteNotified = false;
        }
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // FontMetrics top is negative, so this places the baseline so that the text's box is
        // centred vertically in the view.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        int textHeight = getMeasuredHeight();
        canvas.drawText(text, getMeasuredWidth() / 2f,  baseline, mPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
