/*
 * Overlay shown while AI processing runs, holding a container for a native ad and measuring how
 * long it stayed visible. show stamps the start time and makes it visible; hide sends the elapsed
 * seconds as an analytics event and removes the view from layout.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.utis.FlurryEventUtils;

public class ViewAINativeAdProcessing extends ConstraintLayout {
    private Context mContext;


    public ViewAINativeAdProcessing(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewAINativeAdProcessing(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewAINativeAdProcessing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Returns the fl_native container from the inflated layout, for callers to place a native ad
     * in.
     */
    public ViewGroup getNativeAdParent() {
        return (ViewGroup) findViewById(R.id.fl_native);
    }

    public void hide(){
        if (mStarShowTime!=0) {
            long mNowShowTime = System.currentTimeMillis();
            // Integer division truncates to whole seconds, so 7,900 ms reports "7"; the event is
            // skipped when show was never called.
            long mTimeOverShow = (mNowShowTime - mStarShowTime)/1000;
            FlurryEventUtils.sendFlurryEvent("AI_processing_time", "df", mTimeOverShow + "");
        }
        this.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Zero means show has not run yet; the value is kept after hide.
     */
    private long mStarShowTime = 0;
    public void show(){
        mStarShowTime = System.currentTimeMillis();
        this.setVisibility(View.VISIBLE);
    }


    public  void initView() {
        //创建布局
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_task_ad_processing, this, true);
    }

}
