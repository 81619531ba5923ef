/*
 * A layout that inflates the back-confirmation tips into itself and shows two image buttons,
 * cancel and discard. Their clicks are forwarded to an OnBackViewListener. show and hide only
 * toggle this view's visibility, and isShowing reports whether it is VISIBLE.
 */
package com.miribex.doodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.doodle.R;

/**
 * the view of back when use click it
 */
public class DoodleBackView extends ConstraintLayout {

    private OnBackViewListener mListener;

    public DoodleBackView(Context context) {
        super(context);
        init();
    }

    public DoodleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoodleBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void hide(){
        this.setVisibility(GONE);
    }

    public void init(){
        // Because attachToRoot is true, the returned view is this layout itself, so hiding it in
        // the cancel handler hides the whole DoodleBackView, the same as hide().
        View view = LayoutInflater.from(getContext()).inflate(R.layout.doodle_view_back_tips,this,true);
        ImageView tvCancel = view.findViewById(R.id.iv_doodle_cancel);
        ImageView tvDiscard = view.findViewById(R.id.iv_doodle_discard);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(GONE);
                // The view hides on cancel even when no listener is set.
                if(mListener!=null){
                    mListener.onCancel();
                }
            }
        });

        // Discard does not hide the view; what happens next is left to the listener.
        tvDiscard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onDiscard();
                }
            }
        });
    }

    public boolean isShowing(){
        // INVISIBLE and GONE both count as not showing.
        return getVisibility()==VISIBLE;
    }

    public void setOnBackListener(OnBackViewListener listener){
        mListener = listener;
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    public interface OnBackViewListener{
        void onCancel();

        void onDiscard();
    }
}
