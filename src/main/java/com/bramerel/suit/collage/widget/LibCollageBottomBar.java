/*
 * Builds the collage editor's bottom toolbar from an inflated layout and reports each tapped item
 * to one registered listener as a TemplateBottomItem value. Both constructors run initView, which
 * wires the click handlers, sets the background and frame red dots from saved preferences, sizes
 * the button row to the screen width and applies the canvas-tips state. The red-dot flags are
 * stored through PrefsUtil under the "red_point" group, and the canvas-tips flag is stored in the
 * "sp_canvas_tips" shared preferences, so both states carry over to later instances of the bar.
 * Clicks that arrive before setOnTemplateBottomBarItemClickListener is called are dropped.
 */
package com.bramerel.suit.collage.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bramerel.suit.collage.R;

import display.DisplayUtil;
import prefs.PrefsUtil;

public class LibCollageBottomBar extends RelativeLayout {

    public LibCollageBottomBar(Context context) {
        super(context);
        initView(context);
    }

    private View ly_template;
    private View ly_adjust;
    private View ly_bg;
    private View ly_frame;
    private View ly_sticker;
    private View ly_common;
    private View ly_snap;
    private View ly_filter;
    private View ly_label;
    private View ly_add;

    /**
     * Each constant is sent by exactly one click handler in initView; label is the only lower-case
     * constant and must be matched as written.
     */
    public enum TemplateBottomItem {
        Template, Adjust, Background, label, Frame, Sticker, Common,Snap,Filter,Add
    }

    public void initView(final Context context) {
        // Inflating with a null parent drops the layout root's own layout attributes, so the
        // inflated tree is added with lp instead and fills this view in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(lp);
        addView(LayoutInflater.from(context).inflate(R.layout.collage_view_bottom_bar, null), lp);

        ly_template = findViewById(R.id.ly_template);
        ly_template.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Template);
                }
            }
        });

        ly_common = findViewById(R.id.ly_common);
        ly_common.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Common);
                }
                // This runs even when no listener is set: the first Common tap hides the canvas
                // tips and stores false, so bars created later start with the tips hidden.
                showCanvasTips(context,false);
            }
        });

        ly_adjust = findViewById(R.id.ly_adjust);
        ly_adjust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Adjust);
                }
            }
        });

        // Red dot stays visible until the background item has been opened once
        String bg_rp = PrefsUtil.get(getContext(), "red_point", "rp_bg");
        // Any stored value other than "true", including no value at all, keeps the dot showing.
        if (bg_rp != null && "true".equals(bg_rp)) {
            findViewById(R.id.ly_bg_rp).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly_bg_rp).setVisibility(View.VISIBLE);
        }

        ly_bg = findViewById(R.id.ly_bg);
        ly_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again so that it is written only once, while the dot is hidden
                // on every tap whether or not a listener is set.
                String bg_rp = PrefsUtil.get(getContext(), "red_point", "rp_bg");
                if (bg_rp == null || !"true".equals(bg_rp)) {
                    PrefsUtil.set(getContext(), "red_point", "rp_bg", "true");
                }
                findViewById(R.id.ly_bg_rp).setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Background);
                }
            }
        });

        ly_sticker = findViewById(R.id.ly_sticker);
        ly_sticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Sticker);
                }
            }
        });

        ly_filter = findViewById(R.id.ly_filter);
        ly_filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Filter);
                }
            }
        });

        ly_snap = findViewById(R.id.ly_snap);
        ly_snap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Snap);
                }
            }
        });

        ly_label = findViewById(R.id.ly_label);
        ly_label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.label);
                }
            }
        });

        ly_add = findViewById(R.id.ly_add);
        ly_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Add);
                }
            }
        });


        // Red dot stays visible until the frame item has been opened once
        String frame_rp = PrefsUtil.get(getContext(), "red_point", "rp_frame");
        if (frame_rp != null && "true".equals(frame_rp)) {
            findViewById(R.id.ly_frame_rp).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ly_frame_rp).setVisibility(View.VISIBLE);
        }

        ly_frame = findViewById(R.id.ly_frame);
        ly_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String frame_rp = PrefsUtil.get(getContext(), "red_point", "rp_frame");
                if (frame_rp == null || !"true".equals(frame_rp)) {
                    PrefsUtil.set(getContext(), "red_point", "rp_frame", "true");
                }
                findViewById(R.id.ly_frame_rp).setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Frame);
                }
            }
        });

        // Each visible button gets 1/5.5 of the screen width; the bar is at least as wide as the screen
        LinearLayout bottom_bar = (LinearLayout)findViewById(R.id.bottom_button_fl);
        // For example, a 1080-pixel-wide screen gives 1080 / 5.5 = 196.36, which is truncated to
        // 196 pixels per button.
        int screen_width = DisplayUtil.getScreenWidth(context);
        int bottom_button_width = (int)((float)screen_width / 5.5f);
        int child_count = bottom_bar.getChildCount();
        int visiable_count = 0;
        // Only children that are visible right after inflation are counted, so items hidden later
        // do not shrink this width.
        for (int i = 0; i < child_count; i++){
            View child = bottom_bar.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE){
                visiable_count++;
            }
        }
        // With 7 visible buttons, 7 × 196 = 1372 is more than 1080 and is kept, so the row can
        // scroll past the screen edge; with 4 buttons, 784 is raised to 1080.
        int bw = bottom_button_width * visiable_count;
        if (bw < screen_width){
            bw = screen_width;
        }
        bottom_bar.setMinimumWidth(bw);

        // On a fresh install the stored flag defaults to true, so this call returns at once and
        // leaves the tips as laid out; after a Common tap has stored false, this call hides them.
        showCanvasTips(context,true);
    }

    /**
     * This field is read on every click, and a null value means clicks are ignored.
     */
    OnTemplateBottomBarItemClickListener mListener;

    public interface OnTemplateBottomBarItemClickListener {
        void OnTemplateBottomBarItemClick(TemplateBottomItem item);
    }

    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener l) {
        mListener = l;
    }

    // Hides the canvas tips when the stored flag differs from show; a false call also clears the flag
    public void showCanvasTips(Context ctx,boolean show){
        SharedPreferences canvas_tips = ctx.getSharedPreferences("sp_canvas_tips",Context.MODE_PRIVATE);
        // A missing flag counts as true. Flag true and show true: no change. Flag true and show
        // false: hide the tips and store false. Flag false and show true: hide only. Flag false
        // and show false: no change.
        if (canvas_tips.getBoolean("canvas_tips",true) == show){
            return;
        }

        View tipsView = findViewById(R.id.ly_canvas_tips);
        // If the layout has no tips view, only the preference step below runs.
        if (tipsView != null){
            tipsView.setVisibility(GONE);
        }

        if (!show){
            canvas_tips.edit().putBoolean("canvas_tips",false).apply();
        }
    }

    public LibCollageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
