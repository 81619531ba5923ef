/*
 * Shows a bottom bar with a template button and an adjust button, and reports taps as
 * FrameBottomItem values to one registered listener. initViews inflates the layout and wires both
 * buttons. setInSelectorStat sets the selected state of the matching icon, which lets the host
 * mark the active tool.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

public class ViewFrameBottomBar extends LinearLayout {

    public enum FrameBottomItem{
        F_S,Adjust
    }
    public interface BottomBarItemListener {
        void onBottomItemClick(FrameBottomItem item);
    }


    BottomBarItemListener itemListener;

    private View templateButton;
    private View adjustButton;
    private ImageView templateIcon;
    private ImageView adjustIcon;
    private int defaultItem = 2;
    public ViewFrameBottomBar(Context context) {
        super(context);
        initViews();
    }
    public ViewFrameBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from both constructors. The icons must be found here, because setInSelectorStat uses
     * them without a null check.
     */
    protected void initViews(){
        LayoutInflater inflater =(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_frame_bottom_bar, this, true);

        templateButton = findViewById(R.id.ly_template);
        templateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are dropped.
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.F_S);
                }
            }
        });
        // The adjust button's id comes from a different R class than the template button's.
        adjustButton = findViewById(com.miribex.libsquare.R.id.ly_adjust);
        adjustButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != itemListener){
                    itemListener.onBottomItemClick(FrameBottomItem.Adjust);
                }
            }
        });
        templateIcon = (ImageView) findViewById(R.id.img_template);
        adjustIcon = (ImageView) findViewById(R.id.img_adjust);
    }
    /**
     * Applies inSelector as the selected state of the matching icon only; the buttons themselves
     * are not changed. An item of any other value changes nothing.
     */
    public void setInSelectorStat(FrameBottomItem item, boolean inSelector){

        if(item == FrameBottomItem.F_S){
            if(inSelector){
                templateIcon.setSelected(true);
            } else{
                templateIcon.setSelected(false);
            }
        }else if(item == FrameBottomItem.Adjust){
            if(inSelector){
                adjustIcon.setSelected(true);
            } else{
                adjustIcon.setSelected(false);
            }
        }

    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks, since both click handlers
     * check for it.
     */
    public void setOnFrameBottomBarItemClickListener(BottomBarItemListener listener){
        itemListener = listener;
    }
}
