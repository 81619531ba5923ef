/*
 * Inflates a photo-editing toolbar directly into this layout and forwards each item's click to the
 * matching OnViewFreePhotoEditorBarListener method, while a tap on menu_view reports
 * onViewDisappear. Both constructors call init, which looks up and stores the item views, so
 * setRatationVisible can reach the rotate buttons only after construction. When no listener is
 * set, every tap is ignored.
 */
package com.bramerel.suit.collage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramerel.suit.collage.R;

public class ViewTemplatePhotoEditorBar extends RelativeLayout {

    public ViewTemplatePhotoEditorBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true places the inflated views directly under this
        // RelativeLayout and keeps the layout root's attributes, so no separate addView is needed.
        inflater.inflate(R.layout.collage_view_photoeditor,this,true);

        // menu_view is not kept in a field; its click asks the listener to close the bar.
        findViewById(R.id.menu_view).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                if(mListener!=null){
                    mListener.onViewDisappear();
                }
            }
        });

        item_filter = findViewById(R.id.item_filter);
        item_filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onFilterClicked();
                }
            }
        });

        item_updown = findViewById(R.id.item_updown);
        item_updown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onUpdownClicked();
                }
            }
        });

        item_mirror = findViewById(R.id.item_mirror);
        item_mirror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onReversalClicked();
                }
            }
        });

        item_rotate_left = findViewById(R.id.item_rotate_left);
        item_rotate_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onRotateLeftClicked();
                }
            }
        });

        item_rotate_right = findViewById(R.id.item_rotate_right);
        item_rotate_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onRotateRightClicked();
                }
            }
        });

        item_delete = findViewById(R.id.item_delete);
        item_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemDelete();
                }
            }
        });
    }

    public void dispose(){

    }

    /**
     * There is a single listener: setting a new one replaces any earlier one, and null turns off
     * all seven callbacks.
     */
    private OnViewFreePhotoEditorBarListener mListener;

    /**
     * Each method maps to one click target in init: onViewDisappear to menu_view,
     * onReversalClicked to item_mirror, onItemDelete to item_delete, and the others to the item
     * with the matching name.
     */
    public interface OnViewFreePhotoEditorBarListener{
        void onViewDisappear();
        void onFilterClicked();
        void onUpdownClicked();
        void onReversalClicked();
        void onRotateLeftClicked();
        void onRotateRightClicked();
        void onItemDelete();
    }

    public void setOnViewFreePhotoEditorBarListener(OnViewFreePhotoEditorBarListener listener){
        this.mListener = listener;
    }

    /**
     * These are assigned once in init, and after that only the two rotate views are used again, by
     * setRatationVisible.
     */
    private View item_filter,item_updown,item_mirror,item_rotate_left,item_rotate_right,item_delete;

    /**
     * Both rotate buttons are always shown or hidden together; GONE also frees the space they take
     * in the layout, which INVISIBLE would not.
     */
    public void setRatationVisible(boolean rv){
        if (rv) {
            item_rotate_right.setVisibility(VISIBLE);
            item_rotate_left.setVisibility(VISIBLE);
        }else{
            item_rotate_right.setVisibility(GONE);
            item_rotate_left.setVisibility(GONE);
        }
    }

    public ViewTemplatePhotoEditorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
