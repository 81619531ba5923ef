/*
 * Container view that inflates the loading_ad layout into itself from every constructor and offers
 * simple visibility helpers.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;

public class LoadindAdView extends ConstraintLayout {

    private Context mContext;

    public LoadindAdView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public LoadindAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public LoadindAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * 初始化view
     */
    public void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.loading_ad, this, true);
    }


    public boolean isShow(){
        return getVisibility()==VISIBLE;
    }

    public void hide(){
            // Posted to the view's queue, so the change lands on the UI thread later and isShow
            // may still return true right after hide, while show applies at once.
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(INVISIBLE);
                }
            });
    }

    public void show(){
        setVisibility(VISIBLE);
    }
}
