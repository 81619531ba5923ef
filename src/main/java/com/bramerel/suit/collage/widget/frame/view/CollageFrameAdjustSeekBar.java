/*
 * Draws a progress label over a white pin shape and slides the label sideways in proportion to a
 * progress value read as a percentage. init sets up the pixel sizes, the path and two paints once.
 * setProgress only stores the value, and onDraw turns it into a position each time it runs.
 */
package com.bramerel.suit.collage.widget.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import display.DisplayUtil;

public class CollageFrameAdjustSeekBar extends View {


    /**
     * Path in the view's own pixel units, built once in init; onDraw fills it at the canvas origin
     * with no transform.
     */
    private Path textBg = new Path();
    private Paint mPaint;

    private Paint mBgPaint;

    /**
     * Reused by every draw; getTextBounds overwrites it with the label's measured bounds before it
     * is read.
     */
    private Rect mProgressTextRect = new Rect();

    /**
     * Both sizes are converted from dp with DisplayUtil.dp in init, so they scale with screen
     * density.
     */
    private int mTextSize;
    private int mThumbWidth;

    /**
     * Divided by 100 in onDraw, so 100 puts the label at the right end; 0 takes the left-pinned
     * branch.
     */
    private int mProgress = 0;

    public CollageFrameAdjustSeekBar(Context context) {
        super(context);
        init();
    }

    /**
     * All three constructors call this. mTextSize must be set before mPaint.setTextSize reads it
     * further down.
     */
    private void init() {
        mThumbWidth = DisplayUtil.dp(getContext(), 16);
        mTextSize = DisplayUtil.dp(getContext(), 6);
        // Pin-shaped background drawn behind the progress label
        textBg.reset();
        textBg.moveTo(15.583014F, 35.909817F);
        textBg.cubicTo(15.848468F, 35.527893F, 16.204662F, 35.059753F, 16.666103F, 34.508442F);
        textBg.cubicTo(18.16894F, 32.712917F, 20.311506F, 30.637423F, 23.261782F, 28.266882F);
        textBg.cubicTo(27.721245F, 25.564703F, 30.5F, 20.760565F, 30.5F, 15.472715F);
        textBg.cubicTo(30.5F, 7.2033954F, 23.784784F, 0.5F, 15.5F, 0.5F);
        textBg.cubicTo(7.2152157F, 0.5F, 0.5F, 7.2033954F, 0.5F, 15.472715F);
        textBg.cubicTo(0.5F, 20.050333F, 2.5719862F, 24.287315F, 6.070813F, 27.114172F);
        textBg.lineTo(6.8847866F, 27.771818F);
        textBg.lineTo(6.8312354F, 27.783339F);
        textBg.cubicTo(6.986763F, 27.908974F, 7.199525F, 28.07996F, 7.524801F, 28.341122F);
        textBg.cubicTo(9.014606F, 29.537275F, 9.92376F, 30.281368F, 10.955957F, 31.167046F);
        textBg.cubicTo(11.404114F, 31.551586F, 11.826534F, 31.922607F, 12.223146F, 32.28094F);
        textBg.cubicTo(13.86767F, 33.766743F, 15.009871F, 34.967793F, 15.583014F, 35.909817F);
        textBg.close();
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ff484848"));
        mPaint.setTextSize(mTextSize);

        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#ffffffff"));
        mBgPaint.setStyle(Paint.Style.FILL);

        // Reserves half a thumb width on each side.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    public CollageFrameAdjustSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageFrameAdjustSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(textBg, mBgPaint);
        String progressText = "";

        mPaint.getTextBounds(progressText, 0, progressText.length(), mProgressTextRect);
        // Example: mProgress 50 gives progress_per 0.5.
        float progress_per = mProgress * 1.0f / 100;
        float progresstoffsetX = -mThumbWidth * progress_per;
        // Integer division runs before the float conversion, so odd differences round toward zero.
        float textToffsetX = (mThumbWidth - mProgressTextRect.width()) / 2;

        // Example: width 400, thumb 48, label 20 wide, progress 50 gives 14 - 24 + 200 = 190.
        float x = textToffsetX + progresstoffsetX + (getWidth() * progress_per);
        // Baseline sits half the label height below the vertical centre, which roughly centres the
        // glyphs.
        float y = (getHeight() / 2.0f) + (mProgressTextRect.height() / 2.0f);
        int progress = mThumbWidth;
        if (progress_per > 0) {
            canvas.drawText(progressText, x,
                    y, mPaint);
            mProgressTextRect.offsetTo((int) x, (int) y);
        } else {
            canvas.drawText(progressText, (progress - mProgressTextRect.width()) / 2,
                    y, mPaint);
        }

    }

    /**
     * Stores the value only; the new position is used the next time onDraw runs.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }
}
