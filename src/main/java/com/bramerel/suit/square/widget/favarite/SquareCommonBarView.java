/*
 * Builds a bar of common edit items (reset, straw, blur, shadow, overlay, mosaic) from a layout,
 * sizes the items to the screen width, and reports a tap as CommonClicked with that item's COMMON_
 * code. It also lets callers put a preview bitmap into img_blur and show or hide img_add. The
 * listener is read at tap time, so taps before it is set are dropped.
 */
package com.bramerel.suit.square.widget.favarite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bramerel.suit.square.R;

import display.DisplayUtil;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class SquareCommonBarView extends LinearLayout {
    /**
     * These are labels sent to the listener, not positions; the values skip 3.
     */
    public static final int COMMON_RESET = 0;
    public static final int COMMON_STRAW = 1;
    public static final int COMMON_BLUR = 2;
    public static final int COMMON_SHADOW = 4;
    public static final int COMMON_OVERLAY = 5;
    public static final int COMMON_MOSAIC = 6;

    private View item_reset;
    private View item_straw;
    private View item_blur;
    private View item_shadow;
    private View item_overlay;
    private View item_mosaic;

    private IgnoreRecycleImageView img_blur;
    private View img_add;

    /**
     * Public and read on each tap, so direct assignment works like setOnCommonClickedListener.
     */
    public OnCommonClickedListener mListener;

    public SquareCommonBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareCommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The lint suppression hides the cast check; if img_blur in the layout is not an
     * IgnoreRecycleImageView, the cast below throws ClassCastException at run time.
     */
    @SuppressLint("WrongViewCast")
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_common, this, true);

        item_reset = findViewById(R.id.item_reset);
        setItemOnClickListener(item_reset, COMMON_RESET);
        item_mosaic = findViewById(R.id.item_mosaic);
        setItemOnClickListener(item_mosaic, COMMON_MOSAIC);
        item_straw = findViewById(R.id.item_straw);
        setItemOnClickListener(item_straw, COMMON_STRAW);
        item_blur = findViewById(R.id.item_blur);
        setItemOnClickListener(item_blur, COMMON_BLUR);
        item_shadow = findViewById(R.id.item_shadow);
        setItemOnClickListener(item_shadow, COMMON_SHADOW);
        item_overlay = findViewById(R.id.item_overlay);
        setItemOnClickListener(item_overlay, COMMON_OVERLAY);

        img_blur = (IgnoreRecycleImageView) findViewById(R.id.img_blur);
        img_add = findViewById(R.id.img_add);
        int padding = DisplayUtil.dpToPx(context, 9.0F);
        int width = DisplayUtil.dpToPx(context, 62.0F);

        // fit six items on wide screens, otherwise show five and a half
        int itemdWidth = 0;
        // Six items fit when the screen is wider than six default items plus padding. For example,
        // with padding 27 px and width 186 px the threshold is 1143 px: a 1440 px screen gives
        // (1440 - 27) / 6 = 235 px per item, while a 1080 px screen takes the other branch.
        if (DisplayUtil.getScreenWidth(context) > (width * 6 + padding)) {
            itemdWidth = (DisplayUtil.getScreenWidth(context) - padding) / 6;
        } else {
            // padding / 2 is integer division: with padding 27 and a 1080 px screen, (1080 - 13) /
            // 5.5 gives 194 px.
            itemdWidth = (int) ((DisplayUtil.getScreenWidth(context) - padding / 2) / 5.5f);
        }
        // The width is compared against the 40 dp value and, when below it, set to the larger 45
        // dp value.
        if (itemdWidth < DisplayUtil.dpToPx(context, 40.0F)) {
            itemdWidth = DisplayUtil.dpToPx(context, 45.0F);
        }
        // The container always gets six item widths plus padding; in the 194 px example that is
        // 1191 px on a 1080 px screen, so about half an item lies past the edge.
        findViewById(R.id.common_toolbar_container).getLayoutParams().width = itemdWidth * 6 + padding;
        findViewById(R.id.item_mosaic).getLayoutParams().width = itemdWidth;
        findViewById(R.id.item_straw).getLayoutParams().width = itemdWidth;
        findViewById(R.id.item_blur).getLayoutParams().width = itemdWidth;
        findViewById(R.id.item_shadow).getLayoutParams().width = itemdWidth;
        findViewById(R.id.item_overlay).getLayoutParams().width = itemdWidth;
        findViewById(R.id.item_reset).getLayoutParams().width = itemdWidth;
    }

    /**
     * The final mode is captured per item, so each view reports its own code; mListener is looked
     * up at tap time.
     */
    private void setItemOnClickListener(View item, final int mode) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.CommonClicked(mode);
                }
            }
        });
    }

    /**
     * The bitmap is passed straight to img_blur; this view does not copy, scale or recycle it.
     */
    public void setBlurImage(Bitmap bitmap) {
        img_blur.setImageBitmap(bitmap);
    }

    /**
     * INVISIBLE hides img_add but keeps its layout space, so hiding it does not shift neighbouring
     * views as GONE would.
     */
    public void setImgAddVisible(boolean visible) {
        if (visible) {
            img_add.setVisibility(View.VISIBLE);
        } else {
            img_add.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCommonClickedListener(OnCommonClickedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCommonClickedListener {
        public void CommonClicked(int common);
    }

}
