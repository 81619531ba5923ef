/*
 * Keeps this RelativeLayout at the height it first received and forces extra layout passes.
 * onSizeChanged stores the first height in screenHeight, then posts a task that replaces the
 * layout params with FrameLayout params of the new width and that stored height. Every
 * requestLayout also posts measureAndLayout, which measures and lays out again at the current
 * bounds. cleanLayout runs cleanupLayoutState on the view if it is a direct child, then on each
 * View ancestor.
 */
package com.miribex.stylephotocollage.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ConstRelativeLayout extends RelativeLayout {
    public ConstRelativeLayout(Context context) {
        super(context);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();
    /**
     * Zero means no height has been recorded yet.
     */
    private int screenHeight = 0;

    public void cleanLayout(View view){
        try {
            if(indexOfChild(view) != -1){
                cleanupLayoutState(view);
            }
            ViewParent parent = view.getParent();
            while (parent != null){
                if(parent instanceof View){
                    cleanupLayoutState((View) parent);
                }
                parent =  parent.getParent();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static int getScreenHeight(ConstRelativeLayout thiz){
        return  thiz.screenHeight;
    }
    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        // The first nonzero height is the one kept. A first height of 0 leaves the field at 0, so
        // the next call records again.
        if(screenHeight == 0){
            screenHeight = h;
        }

        // The new params are applied on a later message rather than inside the size change. Later
        // calls keep the first height while only the width follows w.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams FillSizeLP = new FrameLayout.LayoutParams(
                        w,
                        ConstRelativeLayout.getScreenHeight(ConstRelativeLayout.this));
                setLayoutParams(FillSizeLP);
            }
        });
    }
    @Override
    public void requestLayout() {
        super.requestLayout();
        // The posted task runs after this call returns and does the measure and layout pass at the
        // current bounds.
        post(measureAndLayout);
    }
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs with the current width and height lay the children out again without
            // changing this view's own size.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
