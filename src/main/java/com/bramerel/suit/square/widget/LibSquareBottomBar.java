/*
 * Turns a horizontal strip of editing buttons into numeric codes for one listener. init inflates
 * the bar layout into this view and looks up each button by id. It attaches a click handler to
 * each one, and the handler forwards that button's fixed BOTTOM_ code to onBottomItemClick. A
 * click is dropped while no listener is set. After the wiring, init sets a minimum width on the
 * button row so it can scroll when there are more buttons than fit on screen. Two setters can
 * later hide or show the remove and tools buttons.
 */
package com.bramerel.suit.square.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bramerel.suit.square.R;

import display.DisplayUtil;

public class LibSquareBottomBar extends LinearLayout {
    /**
     * Codes passed to onBottomItemClick, one per button; they are not contiguous (10 to 15 and 26
     * to 31 are skipped), so callers should compare against the named constants rather than
     * ranges.
     */
    public static final int BOTTOM_CANVAS = 1;
    public static final int BOTTOM_BLUR = 2;
    public static final int BOTTOM_BG = 3;
    public static final int BOTTOM_LEAK = 4;
    public static final int BOTTOM_FILTER = 5;
    public static final int BOTTOM_STICKER = 6;
    public static final int BOTTOM_EDIT = 7;
    public static final int BOTTOM_LABEL = 8;
    public static final int BOTTOM_CROP = 9;
    public static final int BOTTOM_FRAME = 16;
    public static final int BOTTOM_ADJUST = 17;
    public static final int BOTTOM_BORDER = 18;
    public static final int BOTTOM_SHAPE = 19;
    public static final int BOTTOM_FAVORITE = 20;
    public static final int BOTTOM_BGLEAK = 21;
    public static final int BOTTOM_REMOVE = 22;
    public static final int BOTTOM_TOOLS = 23;
    public static final int BOTTOM_SNAP = 24;
    public static final int BOTTOM_PAINT = 25;
    public static final int BOTTOM_FIT = 32;
    /**
     * Null until setOnBottomBarListener is called; every click handler checks it and does nothing
     * while it is null.
     */
    protected OnBottomBarListener listener;
    /**
     * Button containers filled in by init through findViewById; they stay null if init has not
     * run.
     */
    View ly_canvas, ly_crop, ly_blur, ly_bg, ly_sticker, ly_leak, ly_filter, ly_edit, ly_text_container;
    View ly_frame, ly_adjust, ly_border, ly_shape,fl_remove,fl_paint;
    View ly_favorite,ly_bgleak,ly_snap,ly_fit;
    /**
     * Row that holds the buttons; its visible children are counted to size the bar.
     */
    private LinearLayout btnsLayout;

    public LibSquareBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LibSquareBottomBar(Context context) {
        super(context);
        init(context);
    }
    /**
     * Both constructors call this, so the layout is inflated and wired as soon as the view is
     * built. Each lookup below assumes the id exists in square_view_bottom_bar, because
     * setOnClickListener is called on the result without a null check.
     */
    public void init(Context context){
        LinearLayout.LayoutParams params    = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        setLayoutParams(params);


        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the XML root's own layout params are not applied; the
        // MATCH_PARENT params are supplied through addView instead.
        View root = inflater.inflate(R.layout.square_view_bottom_bar, null);
        addView(root, params);

        // findViewById searches the whole subtree, so ids inside the just-added root resolve from
        // this view.
        ly_fit = findViewById(R.id.ly_fit);
        ly_fit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_FIT);
                }
            }
        });
        ly_snap = findViewById(R.id.ly_snap);
        ly_snap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_SNAP);
                }
            }
        });
        fl_remove = findViewById(R.id.fl_item_remove);
        fl_remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_REMOVE);
                }
            }
        });


        fl_paint = findViewById(R.id.fl_item_paint);
        fl_paint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_PAINT);
                }
            }
        });


        ly_bgleak = findViewById(R.id.ly_bgleak);
        ly_bgleak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_BGLEAK);
                }
            }
        });

        ly_favorite = findViewById(R.id.ly_favorite);
        ly_favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_FAVORITE);
                }
            }
        });
        ly_shape = findViewById(R.id.ly_shape);
        ly_shape.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_SHAPE);
                }
            }
        });

        ly_border = findViewById(R.id.ly_border);
        ly_border.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_BORDER);
                }
            }
        });

        ly_adjust = findViewById(R.id.ly_adjust);
        ly_adjust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_ADJUST);
                }
            }
        });

        ly_frame = findViewById(R.id.ly_frame);
        ly_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_FRAME);
                }
            }
        });
        // The tools button is not kept in a field; setIsShowTools looks it up again by the same
        // id.
        findViewById(R.id.fl_tools).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_TOOLS);
                }
            }
        });

        ly_filter = findViewById(R.id.ly_filter);
        ly_filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_FILTER);
                }
            }
        });

        ly_canvas = findViewById(R.id.ly_canvas);
        ly_canvas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_CANVAS);
                }
            }
        });

        ly_edit = findViewById(R.id.ly_edit);
        ly_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_EDIT);
                }
            }
        });

        // The text container sends BOTTOM_LABEL, not a text-named code.
        ly_text_container = findViewById(R.id.ly_text_container);
        ly_text_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_LABEL);
                }
            }
        });
        ly_sticker = findViewById(R.id.ly_sticker);
        ly_sticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_STICKER);
                }
            }
        });

        ly_bg = findViewById(R.id.ly_bg);
        ly_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_BG);
                }
            }
        });

        ly_leak = findViewById(R.id.ly_leak);
        ly_leak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_LEAK);
                }
            }
        });

        ly_blur = findViewById(R.id.ly_blur);
        ly_blur.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_BLUR);
                }
            }
        });

        ly_crop = findViewById(R.id.ly_crop);
        ly_crop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBottomItemClick(BOTTOM_CROP);
                }
            }
        });
        btnsLayout = (LinearLayout) findViewById(R.id.bottom_button_fl);

        // each visible button takes 1/5.5 of the screen width
        int itemWidth = (int) (DisplayUtil.getScreenWidth(getContext()) / 5.5f);
        // Counts only the children visible at inflation time; for example, a 1080 px wide screen
        // gives an item width of 196 px (1080 / 5.5 = 196.36, truncated), and 12 visible buttons
        // give a minimum width of 2352 px.
        int count = 0;
        int childCount = btnsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (btnsLayout.getChildAt(i).getVisibility() == VISIBLE) {
                count++;
            }
        }
        // Computed once; later visibility changes from setIsShowRemove or setIsShowTools do not
        // recompute this width.
        btnsLayout.setMinimumWidth(itemWidth * count);

    }

    /**
     * GONE removes the remove button from layout entirely, so the buttons after it move over;
     * VISIBLE restores it.
     */
    public void setIsShowRemove(boolean isShow){
        if (isShow){
            findViewById(R.id.fl_item_remove).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.fl_item_remove).setVisibility(GONE);
        }
    }
    /**
     * Same toggle as setIsShowRemove, applied to the tools button.
     */
    public void setIsShowTools(boolean isShow){
        if (isShow){
            findViewById(R.id.fl_tools).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.fl_tools).setVisibility(GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnBottomBarListener(OnBottomBarListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one of the BOTTOM_ constants for each click.
     */
    public interface OnBottomBarListener {
        void onBottomItemClick(int code);
    }
}
