/*
 * Shows a bottom bar of five tappable items (background, label, common, frame and sticker)
 * inflated from a layout. Each tap reports the matching FreeBottomItem to the registered listener,
 * if one is set. Highlighting is separate: a tap changes nothing visually, and the caller must
 * call setInSelectorStat to switch an item between its selected and normal background. After
 * inflation, the button row gets a minimum width based on the screen width.
 */
package com.miribex.stylephotocollage.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.lib.screen.ScreenInfoUtil;

public class ViewFreeBottomBar extends LinearLayout {

    /**
     * Filter has no view in this bar, so no tap ever reports it and setInSelectorStat ignores it.
     */
    public enum FreeBottomItem {
        Filter, Background, label, Frame, Sticker, Common;
    }

    /**
     * Null until setOnFreeBottomBarItemClickListener is called; taps before then are dropped by
     * the null checks.
     */
    OnFreeBottomBarItemClickListener itemClickListener;
    private View backgroundItem;
    private View labelItem;
    private View frameItem;
    private View stickerItem;
    private View commonItem;


    private ImageView backgroundImage;
    private ImageView frameImage;
    private ImageView stickerImage;
    private ImageView commonImage;
    private ImageView labelImage;

    private int itemCount = 5;

    public ViewFreeBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Runs from both constructors. It has to inflate first, because every findViewById below looks
     * up a child of the layout that inflate attaches to this view.
     */
    protected void initViews() {

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free_bottom_bar, this, true);

        backgroundItem = findViewById(com.obvivex.libsticker.R.id.ly_bg);

        backgroundItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(FreeBottomItem.Background);
                }
            }
        });

        labelItem = findViewById(R.id.ly_label);
        labelItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(FreeBottomItem.label);
                }
            }
        });

        commonItem = findViewById(R.id.ly_common);
        commonItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(FreeBottomItem.Common);
                }

            }
        });



        frameItem = findViewById(R.id.ly_frame);
        frameItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(FreeBottomItem.Frame);
                }

            }
        });
        stickerItem = findViewById(R.id.ly_sticker);
        stickerItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(FreeBottomItem.Sticker);
                }
            }
        });


        backgroundImage = (ImageView) findViewById(meltavik.best.libcamera.R.id.img_bg);
        frameImage = (ImageView) findViewById(com.miribex.libsquare.R.id.img_frame);
        stickerImage = (ImageView) findViewById(com.miribex.libsquare.R.id.img_sticker);
        commonImage = findViewById(R.id.img_common);
        labelImage = findViewById(R.id.img_label);

        // The minimum width goes on the inner button row, not on this view.
        LinearLayout layout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // 56dp per item, the Filter item is not shown
        int minWidthDp = 56 * (FreeBottomItem.values().length - 1);
        // Example: 6 enum values minus Filter gives 5 * 56 = 280 dp. A 360 dp wide screen passes
        // the test, so the row gets the full screen width in pixels. A 240 dp screen fails it, so
        // the row gets 280 dp converted to pixels, which is wider than the screen.
        if (ScreenInfoUtil.getScreenWidthDp(getContext()) > minWidthDp
                ) {
            layout.setMinimumWidth(ScreenInfoUtil.getScreenWidth(getContext()));
        } else {
            layout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), minWidthDp));
        }
    }

    /**
     * Sets only the given item's background, to the select drawable when active and the normal one
     * otherwise. Other items are left as they are, so the caller must deactivate the previous item
     * itself. Filter or null matches no branch and does nothing.
     */
    public void setInSelectorStat(FreeBottomItem bottomItem, boolean active) {
        if (bottomItem == FreeBottomItem.Background) {
            if (active) {
                backgroundItem.setBackgroundResource( com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else {
                backgroundItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }
        else if(bottomItem == FreeBottomItem.label){
            if(active){
                labelItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            }else{
                labelItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }else if (bottomItem == FreeBottomItem.Frame) {
            if (active) {
                frameItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else {
                frameItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        } else if (bottomItem == FreeBottomItem.Sticker) {
            if (active) {
                stickerItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else {
                stickerItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        } else if (bottomItem == FreeBottomItem.Common) {
            if (active) {
                commonItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_select);
            } else {
                commonItem.setBackgroundResource(com.miribex.libsquare.R.drawable.img_bottom_item_bg);
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off click reporting.
     */
    public void setOnFreeBottomBarItemClickListener(OnFreeBottomBarItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnFreeBottomBarItemClickListener {
        void onItemClick(ViewFreeBottomBar.FreeBottomItem freeBottomItem);
    }

}
