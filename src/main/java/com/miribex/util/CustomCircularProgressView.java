/*
 * Draws a gray ring with a progress arc over it and a centered percentage label, with an optional
 * small title below. Progress is stored as sweep degrees: setProgress multiplies a 0-to-1 fraction
 * by -360, and onDraw sweeps -progress degrees clockwise from the top. The label shows -(progress
 * / 3.6) as a whole number, and startAnim animates setProgress through ObjectAnimator.
 */
package com.miribex.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;

import com.miribex.styleinstaboxsnap.R;

public class CustomCircularProgressView extends View {

	public static final int PROGRESS_FACTOR = -360;
    protected final RectF arcElements;
    public static final String PROGRESS_PROPERTY = "progress";
    protected final Paint paint;
    protected int ringWidth;
    protected float progress;
    public CustomCircularProgressView(Context context) {
        this(context, null);
    }
    private Rect rec ;
    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ringColor of 0, the default when the attribute is absent, makes onDraw use the
        // gradient instead of a solid color. The ring width defaults to 20 px.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SquareCircularProgressView);
        ringColor = ta.getColor(R.styleable.SquareCircularProgressView_ringColor, 0);
        ringWidth = (int) ta.getDimension(R.styleable.SquareCircularProgressView_ringWidth, 20);
        progressTitle = ta.getString(R.styleable.SquareCircularProgressView_progressTitle);
        ta.recycle();
        progress = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        arcElements = new RectF();
        rec = new Rect();
    }

    protected int ringColor;
    protected String progressTitle;

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    public float getProgress() {
        // Undoes the scaling in setProgress; for example, a stored -180 gives 0.5.
        return progress / PROGRESS_FACTOR;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingWidth() {
        return ringWidth;
    }
private LinearGradient shader;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is centered on the shorter side. For example, 200x100 with ringWidth 20 gives
        // roundPadding 40 and bounds 60,10 to 140,90; after the half-width inset the arc box is
        // 70,20 to 130,80.
        float roundPadding =  (Math.min(canvas.getHeight(), canvas.getWidth())) / 2 - ringWidth / 2 ;
        float left = (canvas.getWidth() - roundPadding * 2 ) / 2;
        float top = (canvas.getHeight() - roundPadding * 2 ) / 2 ;
        float right = (canvas.getWidth() - roundPadding * 2 ) / 2 + roundPadding * 2 ;
        float bottom = (canvas.getHeight() - roundPadding * 2 ) / 2+ roundPadding * 2 ;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // ring
        arcElements.set(left + ringWidth / 2, top + ringWidth / 2,
                right- ringWidth / 2, bottom- ringWidth / 2);
        paint.setColor(Color.GRAY);
        // The full gray track is drawn first so that the progress arc covers it.
        canvas.drawArc(arcElements, 0, 360, false, paint);
        // progress
        if(ringColor != 0) {
            paint.setColor(ringColor);
            canvas.drawArc(arcElements, -90, -progress, false, paint);
        } else {
            // The gradient is built once from the first draw's top and bottom, so it keeps those
            // bounds if the view is later resized.
            if(shader == null){
                shader = new LinearGradient(0, top, 0, bottom, new int[]{Color.parseColor("#493ED2"),Color.parseColor("#E438B6")}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
            canvas.drawArc(arcElements, -90, -progress, false, paint);
        }

        // text
        String text = "" + (-(int) (progress / 3.6));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(spToPx(20));
        paint.getTextBounds(text, 0, text.length(), rec);
        int w = rec.width();
        int h = rec.height();
        if(progressTitle != null && !progressTitle.isEmpty()){
			// With a title, the number sits 20dp above center and the 5sp title sits 20dp below
			// it.
			canvas.drawText(text, (canvas.getWidth() - w) / 2,
					(canvas.getHeight() + h ) / 2 - dpToPx(20), paint);
			paint.setTextSize(spToPx(5));
			paint.getTextBounds(progressTitle, 0, progressTitle.length(), rec);
			w = rec.width();
			h = rec.height();
			canvas.drawText(progressTitle, (canvas.getWidth() - w) / 2,
					(canvas.getHeight() + h ) / 2 + dpToPx(20), paint);
		} else {
			canvas.drawText(text, (canvas.getWidth() - w) / 2,
					(canvas.getHeight() + h ) / 2, paint);
		}
// Clears the gradient so that the next draw's gray track is not painted with it.
paint.setShader(null);
    }

    @Keep
    public void setProgress(float value) {
        progress = value * PROGRESS_FACTOR;
        invalidate();
    }
    public void setProgressTitle(String title){
		this.progressTitle = title;
		invalidate();
	}

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    public void startAnim(float value, boolean anim) {
		AnimatorSet set = new AnimatorSet();

		ObjectAnimator circularProgressObjectAnimator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0, value);

		// With anim false the duration is 0, so the value is applied at once. Each call starts
		// again from 0.
		circularProgressObjectAnimator.setDuration(anim?1000:0);
		circularProgressObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(circularProgressObjectAnimator);
		set.start();
    }

}
