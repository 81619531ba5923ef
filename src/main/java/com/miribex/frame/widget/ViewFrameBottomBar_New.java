/*
 * Shows the main editing toolbar and turns taps on its six buttons into FrameBottomItem values for
 * one listener. initViews inflates the layout and makes this view the click handler of every
 * button. onClick maps the clicked view's id to an item. setInSelectorStat swaps a button's
 * background between a selected drawable and a normal drawable, so the host can highlight the
 * active tool.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

public class ViewFrameBottomBar_New extends LinearLayout implements View.OnClickListener {

    public enum FrameBottomItem{
        Frame_Select,Adjust,Bg, Fx, Text, Sticker,Blur
    }
    public interface BottomBarNewItemListener {
        void onBottomItemClick(FrameBottomItem item);
    }


    BottomBarNewItemListener itemListener;

    private FrameLayout frameButton;
    private FrameLayout bgButton;
    private FrameLayout fxButton;
    private FrameLayout textButton;
    private FrameLayout stickerButton;
    private FrameLayout blurButton;
    public ViewFrameBottomBar_New(Context context) {
        super(context);
        initViews();
    }
    public ViewFrameBottomBar_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * One shared handler keeps the whole id-to-item mapping in onClick, so a button added to the
     * layout also needs a matching case there.
     */
    private void initViews(){
        LayoutInflater inflater =(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_frame_bottom_bar_new, this, true);

        frameButton = (FrameLayout) findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        bgButton = (FrameLayout) findViewById(R.id.frame_bg);
        bgButton.setOnClickListener(this);
        fxButton = (FrameLayout) findViewById(R.id.frame_fx);
        fxButton.setOnClickListener(this);
        textButton = (FrameLayout) findViewById(R.id.frame_text);
        textButton.setOnClickListener(this);
        stickerButton = (FrameLayout) findViewById(R.id.frame_sticker);
        stickerButton.setOnClickListener(this);
        // The blur button's id comes from a different R class than the other buttons' ids, and
        // onClick matches it against that same id.
        blurButton = (FrameLayout) findViewById(com.miribex.libcollage.R.id.ly_blur);
        blurButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no case sends nothing. Each case also drops the tap when no listener is set.
        switch (view.getId()) {
            case com.miribex.libcollage.R.id.ly_blur:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Blur);
                }
                break;
            case R.id.frame:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Frame_Select);
                }
                break;
            case R.id.frame_bg:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Bg);
                }
                break;
            case R.id.frame_fx:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Fx);
                }
                break;
            case R.id.frame_text:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Text);
                }
                break;
            case R.id.frame_sticker:
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Sticker);
                }
                break;
        }
    }

    /**
     * Each known item swaps its button between the select drawable and the normal background
     * drawable. Adjust has no button here, so it matches no branch and changes nothing.
     */
    public void setInSelectorStat(FrameBottomItem item, boolean inSelector){

        if(item == FrameBottomItem.Frame_Select){
            if(inSelector){
                frameButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                frameButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        } else if(item == FrameBottomItem.Blur){
            if(inSelector){
                blurButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                blurButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        } else if(item == FrameBottomItem.Bg){
            if(inSelector){
                bgButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                bgButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }else if(item == FrameBottomItem.Fx){
            if(inSelector){
                fxButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                fxButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }else if(item == FrameBottomItem.Text){
            if(inSelector){
                textButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                textButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }else if(item == FrameBottomItem.Sticker){
            if(inSelector){
                stickerButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else{
                stickerButton.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }

    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks, since each case checks for
     * it.
     */
    public void setOnFrameBottomBarItemClickListener(BottomBarNewItemListener listener){
        itemListener = listener;
    }
}
