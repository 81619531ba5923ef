/*
 * Custom view that draws a progress number over a white background shape, placing the text where a
 * thumb would sit for that progress. setProgress only stores the value. Each onDraw then works out
 * the text position from the current width and the thumb width fixed in init.
 */
package com.bramerel.suit.square.widget.online_frame.view;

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

public class SquareFrameAdjustSeekBar extends View {
    private Paint mPaint, mBgPaint;
    private int mThumbWidth, mTextSize;
    private Path textBg = new Path();
    private Rect mProgressTextRect = new Rect();
    private int mProgress = 0;

    public SquareFrameAdjustSeekBar(Context context) {
        super(context);
        init();
    }

    public SquareFrameAdjustSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareFrameAdjustSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes are converted from dp once. The 16dp thumb width sets both the side padding and how
     * far the text travels.
     */
    private void init() {
        mThumbWidth = DisplayUtil.dp2px(getContext(), 16);
        mTextSize = DisplayUtil.dp2px(getContext(), 6);

        // The outline uses raw pixel coordinates, about 0.5–30.5 in x and 0.5–35.9 in y, with no
        // density scaling. It is drawn at the view's top-left whatever the progress.
        textBg.reset();
        textBg.moveTo(15.583014f, 35.909817f);
        textBg.cubicTo(15.848468f, 35.527893f, 16.204662f, 35.059753f, 16.666103f, 34.508442f);
        textBg.cubicTo(18.16894f, 32.712917f, 20.311506f, 30.637423f, 23.261782f, 28.266882f);
        textBg.cubicTo(27.721245f, 25.564703f, 30.5f, 20.760565f, 30.5f, 15.472715f);
        textBg.cubicTo(30.5f, 7.2033954f, 23.784784f, 0.5f, 15.5f, 0.5f);
        textBg.cubicTo(7.2152157f, 0.5f, 0.5f, 7.2033954f, 0.5f, 15.472715f);
        textBg.cubicTo(0.5f, 20.050333f, 2.5719862f, 24.287315f, 6.070813f, 27.114172f);
        textBg.lineTo(6.8847866f, 27.771818f);
        textBg.lineTo(6.8312354f, 27.783339f);
        textBg.cubicTo(6.986763f, 27.908974f, 7.199525f, 28.07996f, 7.524801f, 28.341122f);
        textBg.cubicTo(9.014606f, 29.537275f, 9.92376f, 30.281368f, 10.955957f, 31.167046f);
        textBg.cubicTo(11.404114f, 31.551586f, 11.826534f, 31.922607f, 12.223146f, 32.28094f);
        textBg.cubicTo(13.86767f, 33.766743f, 15.009871f, 34.967793f, 15.583014f, 35.909817f);
        textBg.close();

        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ff484848"));
        mPaint.setTextSize(mTextSize);

        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#ffffffff"));
        mBgPaint.setStyle(Paint.Style.FILL);

        //把两边的边距设置上
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = String.valueOf(mProgress);
        canvas.drawPath(textBg, mBgPaint);
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);
        float percentStart = (mProgress * 1.0f) / (100);
        // Centres the text on a thumb whose left edge slides from 0 to width minus thumb width.
        // With a 48px thumb, 648px width, 20px text and progress 50, this gives (48 - 20) / 2 - 24
        // + 324 = 314. The first term uses integer division.
        float textStart = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * percentStart
                + getWidth() * percentStart;
        // The baseline sits half the text bounds' height below the vertical centre, so the digits
        // look centred.
        float textBaseY = (getHeight()) / 2f + mProgressTextRect.height() / 2f;
        float centerX = getWidth() - mThumbWidth;
        // At progress 0 the formula reduces to the centred thumb offset, so this branch uses that
        // offset directly.
        if (percentStart > 0) {
            canvas.drawText(text, textStart, textBaseY, mPaint);
            mProgressTextRect.offsetTo((int) textStart, (int) textBaseY);
        } else {
            canvas.drawText(text, (mThumbWidth - mProgressTextRect.width()) / 2, textBaseY, mPaint);
        }

    }

    /**
     * This only stores the value; the caller must trigger a redraw for it to show.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }
}
