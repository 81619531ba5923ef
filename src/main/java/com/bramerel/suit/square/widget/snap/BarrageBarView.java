/*
 * Builds a text-entry toolbar with keyboard, sticker and background tabs plus a done button,
 * working on an EditText and an InputMethodManager supplied by the caller. Every tab click first
 * runs invalidViews, which hides the emoji grid and the background panel, deselects all three tab
 * icons and hides the soft keyboard, so at most one tab is active at a time. The sticker tab shows
 * an emoji grid backed by SnapAdapter, which is handed the same EditText. The background tab shows
 * three swatches that report a text color and a fill color through OnSnapBarListener. dispose
 * releases the adapter and the tab images.
 */
package com.bramerel.suit.square.widget.snap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.suit.square.R;

import org.obvivex.systext.util.SelectorImageView;

/**
 * The lint warning is suppressed because there is no constructor taking only Context and
 * AttributeSet; the EditText and InputMethodManager must be passed in, so this view is built in
 * code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class BarrageBarView extends FrameLayout {
    /**
     * Tags accepted by setTextBgPicSelect; any other value leaves the swatch images unchanged.
     */
    public static final int TAG_WHITE = 1;
    public static final int TAG_BLACK = 2;
    public static final int TAG_BLUR = 3;
    private SelectorImageView img_keyboard, img_sticker, img_background;
    private GridView emojiGridView;
    private SnapAdapter emojiAdapter;
    private EditText mEditText;
    private InputMethodManager mImm;
    private ImageView imgWhite, imgBlack, imgBlur;
    private FrameLayout editLayout, listLayout, backgroundLayout;
    /**
     * Created on the constructing thread, so the Runnable posted by resetLayoutParam runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    public OnSnapBarListener mListener;
    Context mContext;
    SnapManager manager;

    public BarrageBarView(Context context, EditText mEditText, InputMethodManager imm) {
        super(context);
        mContext = context;
        this.mEditText = mEditText;
        mImm = imm;
        init(context);
    }

    public BarrageBarView(Context context, AttributeSet attrs, EditText mEditText, InputMethodManager imm) {
        super(context, attrs);
        mContext = context;
        this.mEditText = mEditText;
        mImm = imm;
        init(context);
    }

    View btn_keyboard;

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_barrage, this, true);
        findViewById(R.id.btn_sticker).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks on the tab that is already selected are ignored; the same guard on the
                // keyboard tab stops onSnapBarKeyboardClicked from firing twice in a row.
                if (!img_sticker.isSelected()) {
                    invalidViews();
                    img_sticker.setSelected(true);
                    emojiGridView.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_keyboard = findViewById(R.id.btn_keyboard);
        btn_keyboard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!img_keyboard.isSelected()) {
                    invalidViews();
                    img_keyboard.setSelected(true);
                    // Showing the keyboard is left to the listener; this view only hides it, in
                    // invalidViews.
                    if (mListener != null) {
                        mListener.onSnapBarKeyboardClicked();
                    }
                }
            }
        });
        findViewById(R.id.btn_bg).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!img_background.isSelected()) {
                    invalidViews();
                    img_background.setSelected(true);
                    backgroundLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done collapses every panel and the keyboard before notifying, which leaves no
                // tab selected.
                invalidViews();
                if (mListener != null) {
                    mListener.onSnapBarDoneClicked();
                }
            }
        });

        findViewById(R.id.tagWhite).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextBgPicSelect(TAG_WHITE);
                if (mListener != null) {
                    // White swatch: black text on semi-transparent white. Black swatch: white text
                    // on semi-transparent black. Blur swatch: white text on a fully transparent
                    // fill.
                    mListener.onSnapBackgroundChanged(Color.BLACK, Color.parseColor("#88FFFFFF"));
                }
            }
        });
        findViewById(R.id.tagBlack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextBgPicSelect(TAG_BLACK);
                if (mListener != null) {
                    mListener.onSnapBackgroundChanged(Color.WHITE, Color.parseColor("#88000000"));
                }
            }
        });
        findViewById(R.id.tagBlur).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextBgPicSelect(TAG_BLUR);
                if (mListener != null) {
                    mListener.onSnapBackgroundChanged(Color.WHITE, Color.parseColor("#00000000"));
                }
            }
        });

        imgWhite = (ImageView) findViewById(R.id.imgWhite);
        imgBlack = (ImageView) findViewById(R.id.imgBlack);
        imgBlur = (ImageView) findViewById(R.id.imgBlur);

        // Each tab icon is given its normal and pressed image paths and then loaded; loadImage
        // comes after both setters, and dispose calls releaseImage on these icons.
        img_keyboard = (SelectorImageView) findViewById(R.id.img_keyboard);
        img_keyboard.setImgPath("textui/text_key.png");
        img_keyboard.setImgPressedPath("textui/text_key_press.png");
        img_keyboard.loadImage();

        img_sticker = (SelectorImageView) findViewById(R.id.img_sticker);
        img_sticker.setImgPath("textui/text_sticker.png");
        img_sticker.setImgPressedPath("textui/text_sticker_press.png");
        img_sticker.loadImage();

        img_background = (SelectorImageView) findViewById(R.id.img_bg);
        img_background.setImgPath("textui/text_background.png");
        img_background.setImgPressedPath("textui/text_background_press.png");
        img_background.loadImage();

        emojiGridView = (GridView) findViewById(R.id.emojiGridView);

        editLayout = (FrameLayout) findViewById(R.id.edit_layout);
        listLayout = (FrameLayout) findViewById(R.id.list_layout);
        backgroundLayout = (FrameLayout) findViewById(R.id.background_layout);

        // The adapter also serves as the grid's item click listener, so it both draws the emoji
        // and handles picking them for mEditText.
        manager = new SnapManager(mContext);
        emojiAdapter = new SnapAdapter(mContext,mEditText,manager);
        emojiGridView.setAdapter(emojiAdapter);
        emojiGridView.setOnItemClickListener(emojiAdapter);
    }

    private void invalidViews() {
        emojiGridView.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        img_keyboard.setSelected(false);
        img_sticker.setSelected(false);
        img_background.setSelected(false);
        // The EditText's window token tells the input method which window's keyboard to close.
        if (mImm != null && mImm.isActive()) {
            mImm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * emojiAdapter is set to null so a second call skips it, but the tab images are released again
     * on every call.
     */
    public void dispose() {
        if (emojiAdapter != null) {
            emojiAdapter.dispose();
            emojiAdapter = null;
        }
        if (img_keyboard != null) {
            img_keyboard.releaseImage();
        }
        if (img_sticker != null) {
            img_sticker.releaseImage();
        }
        if (img_background != null) {
            img_background.releaseImage();
        }
    }

    /**
     * Opens on the keyboard tab by simulating its click, which also notifies the listener unless
     * that tab is already selected.
     */
    public void initBegin() {
        btn_keyboard.performClick();
    }

    /**
     * Posted through handler so it can be called before layout or from another thread. It sets the
     * edit area to w x h and the list area to w x listHeight, both as LinearLayout params.
     */
    public void resetLayoutParam(final int w, final int h, final int listHeight) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                editLayout.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(w, listHeight);
                listLayout.setLayoutParams(lp2);
            }
        });
    }

    public void setOnSnapBarListener(OnSnapBarListener listener) {
        mListener = listener;
    }

    public interface OnSnapBarListener {
        void onSnapBarDoneClicked();

        void onSnapBarKeyboardClicked();

        void onSnapBackgroundChanged(int textColor, int color);
    }

    /**
     * Shows the pressed image only on the swatch for tag and the normal image on the other two.
     */
    public void setTextBgPicSelect(int tag) {
        switch (tag) {
            case TAG_WHITE:
                imgWhite.setImageResource(R.drawable.square_img_size_snap_white_press);
                imgBlack.setImageResource(R.drawable.square_img_size_snap_black);
                imgBlur.setImageResource(R.drawable.square_img_size_snap_blur);
                break;
            case TAG_BLACK:
                imgWhite.setImageResource(R.drawable.square_img_size_snap_white);
                imgBlack.setImageResource(R.drawable.square_img_size_snap_black_press);
                imgBlur.setImageResource(R.drawable.square_img_size_snap_blur);
                break;
            case TAG_BLUR:
                imgWhite.setImageResource(R.drawable.square_img_size_snap_white);
                imgBlack.setImageResource(R.drawable.square_img_size_snap_black);
                imgBlur.setImageResource(R.drawable.square_img_size_snap_blur_press);
                break;
        }
    }

}
