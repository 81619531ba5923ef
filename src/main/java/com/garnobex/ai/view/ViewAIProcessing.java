/*
 * Shows a busy overlay whose TextSwitcher text animates only while the overlay is visible. Each
 * constructor stores the context and then calls initView, which inflates the layout into this view
 * and builds the TextSwitcherAnim. show and hide switch visibility and start or stop that
 * animator's flipping to match.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;

public class ViewAIProcessing extends ConstraintLayout {

    TextSwitcherAnim mTextSwitcherAnim;
    TextSwitcher mTextSwitcher;
    private Context mContext;

    public ViewAIProcessing(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewAIProcessing(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ViewAIProcessing(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Stops flipping as well as hiding, so the animation does not keep running behind a GONE view;
     * show restarts it.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (mTextSwitcherAnim != null) {
            mTextSwitcherAnim.stopFlipping();
        }
    }

    /**
     * Passing this with attachToRoot true adds the layout's views as children here, so the
     * findViewById lookup just below can find text_switcher.
     */
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.dialog_tsak_processing, this, true);
        mTextSwitcher = (TextSwitcher) findViewById(R.id.text_switcher);
        // Reads mContext, so the constructors must assign it before calling initView.
        mTextSwitcherAnim = new TextSwitcherAnim(mContext, mTextSwitcher);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (mTextSwitcherAnim != null) {
            mTextSwitcherAnim.startFlipping();
        }
    }
}
