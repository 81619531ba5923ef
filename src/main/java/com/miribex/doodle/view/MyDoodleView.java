/*
 * Hosts a doodle editor over a bitmap. It wraps the bitmap in a DoodleView subclass inside a
 * container, attaches a touch detector and adds a pens panel at the bottom, whose callbacks drive
 * undo, redo, pen, shape, color and size changes, and output. When the doodle reports ready, the
 * initial size, screen ratio and default pen, shape and color are set. Output, discard and errors
 * reach the host through OnMyDoodleViewListener. Since init runs in the constructor before any
 * listener exists, setOnMyDoodleViewListener reports a missing or recycled bitmap again.
 */
package com.miribex.doodle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.doodle.DoodleOnTouchGestureListener;
import com.miribex.doodle.DoodleParams;
import com.miribex.doodle.DoodleTouchDetector;
import com.miribex.doodle.DoodleView;
import com.miribex.doodle.IDoodleListener;
import com.miribex.doodle.R;
import com.miribex.doodle.core.IDoodle;
import com.miribex.doodle.core.IDoodleColor;
import com.miribex.doodle.core.IDoodleItem;
import com.miribex.doodle.core.IDoodleItemListener;
import com.miribex.doodle.core.IDoodlePen;
import com.miribex.doodle.core.IDoodleSelectableItem;
import com.miribex.doodle.data.DoodleStickerRes;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.doodleitem.pen.DoodlePen;
import com.miribex.doodle.doodleitem.shape.DoodleShape;
import com.miribex.doodle.view.bottomview.PensExpandableView;
import com.miribex.doodle.view.bottomview.PensView;

import prefs.PrefsUtil;

public class MyDoodleView extends FrameLayout {
    Context mContext;
    Bitmap mBitmap;
    /**
     * -1 until init sets 25, then recomputed in onReady; the pens panel receives whatever value it
     * holds when initView runs.
     */
    private float mDefaultPenSize = -1;
    /**
     * Floor that penSizeAmplifier returns for any non-positive size.
     */
    private float mMinPenSize = 3f;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    private float mScreenRatio = -1;
    private DoodleView mDoodleView;
    private FrameLayout mBottomPanel;
    private DoodleFirstInView mDoodleFirstInView;
    private DoodleParams mDoodleParams;
    private IDoodle mDoodle;
    private PensExpandableView mPaintsView;
    private FrameLayout mDoodleViewContainer;
    //第一次返回键展示
    private DoodleBackView mBackView;

    private View mBackBtn;
    private static final int CLICK_INTERVAL = 1000;    //保存图片按钮的单击事件间隔
    /**
     * Starts at 0, so the first save click always passes the interval check.
     */
    private long mLastClickSaveTime;//保存图片按钮上次单击事件时间

    private OnMyDoodleViewListener myListener;

    public MyDoodleView(Context context, Bitmap bitmap, DoodleParams doodleParams) {
        super(context);
        mBitmap=bitmap;
        mContext=context;
        mDoodleParams=doodleParams;
        init(context);
    }

    public MyDoodleView(Context context, AttributeSet attrs,Bitmap bitmap, DoodleParams doodleParams) {
        super(context, attrs);
        mBitmap=bitmap;
        mContext=context;
        mDoodleParams=doodleParams;
        init(context);
    }

    public MyDoodleView(Context context, AttributeSet attrs, int defStyleAttr,Bitmap bitmap, DoodleParams doodleParams) {
        super(context, attrs, defStyleAttr);
        mBitmap=bitmap;
        mContext=context;
        mDoodleParams=doodleParams;
        init(context);
    }
    /**
     * On a null context everything stays unbuilt. mDoodleParams must be non-null, since it is
     * written right after inflation.
     */
    private void init(Context context){
        if (context==null){
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.doodle_view_my, this);
        initDEfaultData(context);

        // Overrides whatever unit size the caller passed in the params.
        mDoodleParams.mPaintUnitSize = 25;
        mDefaultPenSize = 25;
        mScreenRatio = context.getResources().getDisplayMetrics().density;

        mDoodleViewContainer = (FrameLayout) findViewById(R.id.doodle_container);
        // Only a usable bitmap builds the doodle and the panels. On failure myListener is still
        // null during construction, so the error is only delivered later by
        // setOnMyDoodleViewListener.
        if (mBitmap!=null&&!mBitmap.isRecycled()){
            mDoodleView = new DoodleViewWrapper(context, mBitmap, mDoodleParams.mOptimizeDrawing, new IDoodleListener() {
                @Override
                public void onReady(IDoodle doodle) {
                    // Example: unit size 2 and mPaintUnitSize 25 give 50. A non-positive
                    // mPaintUnitSize gives 0, which falls through to the pixel size or the
                    // doodle's current size.
                    mDefaultPenSize = (mDoodleParams.mPaintUnitSize > 0 ? mDoodle.getUnitSize() * mDoodleParams.mPaintUnitSize : 0);
                    if (mDefaultPenSize <= 0) {
                        mDefaultPenSize = mDoodleParams.mPaintPixelSize > 0 ? mDoodleParams.mPaintPixelSize : mDoodle.getSize();
                    }
                    // penSizeAmplifier truncates to an int and floors non-positive sizes at 3.
                    mDoodle.setSize(penSizeAmplifier(mDefaultPenSize));

                    // mDoodle and mDoodleView are the same object. With density 3 and center scale
                    // 2 the ratio set is 3 / 2 * 0.8 = 1.2; at scale 1 or below the raw density is
                    // used.
                    if (mDoodleView.getCenterScale() <= 1){
                        mDoodle.setScreenRation(mScreenRatio);
                    }else{
                        mDoodleView.setScreenRation(mScreenRatio / mDoodleView.getCenterScale() * 0.8f);
                    }

                    // Defaults are filled only where nothing was set already.
                    if (mDoodle.getPen() == null) {
                        mDoodle.setPen(DoodlePen.BRUSH);    //设置画笔样式
                    }
                    if (mDoodle.getShape() == null) {
                        mDoodle.setShape(DoodleShape.HAND_WRITE);   //设置画笔形状
                    }
                    if (mDoodle.getColor() == null) {
                        mDoodle.setColor(new DoodleColor(mDoodleParams.mPaintColor));
                    }
                    mDoodle.setZoomerScale(mDoodleParams.mZoomerScale);
                    mTouchGestureListener.setSupportScaleItem(mDoodleParams.mSupportScaleItem);

                }

                @Override
                public void onOutput(IDoodle doodle, DoodleStickerRes doodleStickerRes, Runnable callback) {
                    if (myListener!=null){
                        myListener.onOutput(doodleStickerRes);
                    }
                }

                public void onError(int code, String error) {
                    if (myListener!=null){
                        myListener.onError(code, error);
                    }
                }
            });
            // Kept as an IDoodle so the rest of the class drives the wrapper through that
            // interface.
            mDoodle = mDoodleView;
            // The selection callbacks are left empty here.
            mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
                IDoodlePen mLastPen = null;
                IDoodleColor mLastColor = null;
                Float mSize = null;
                IDoodleItemListener mIDoodleItemListener = new IDoodleItemListener() {
                    @Override
                    public void onPropertyChanged(int property) {
                    }
                };

                @Override
                public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
                }

                @Override
                public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                }
            });
            DoodleTouchDetector detector = new DoodleTouchDetector(context.getApplicationContext(), mTouchGestureListener);
            mDoodleView.setDefaultTouchDetector(detector);
            mDoodle.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
            mDoodleViewContainer.addView(mDoodleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
            mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);
            // Only reached on the bitmap success path, which is why onKeyBack and disposeObeserve
            // null-check the views it creates.
            initView(context);
        }else{
            if (myListener!=null){
                myListener.onError(-1, "bitmap is null or is recycled");
            }
        }

    }

    private void initView(Context context){
        if (context==null){
            return;
        }
        mDoodleFirstInView=findViewById(R.id.view_first_in);
        // The stored string is null only before the first write, so the intro view is shown once
        // per prefs store and then flagged "true".
        String strState = PrefsUtil.getString(context, "doodle_view", "doodle_first_in");
        if (strState==null){
            PrefsUtil.putString(context, "doodle_view", "doodle_first_in", "true");
            mDoodleFirstInView.setVisibility(VISIBLE);
        }
        mBackBtn = findViewById(R.id.doodle_btn_back);

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyBack();
            }
        });

        mBackView=findViewById(R.id.view_back);
        mBackView.setOnBackListener(new DoodleBackView.OnBackViewListener() {
            @Override
            public void onCancel() {
                // Restores the back button that onKeyBack made invisible when showing the
                // confirmation; the back view has already hidden itself.
                findViewById(R.id.doodle_btn_back).setVisibility(VISIBLE);
            }

            @Override
            public void onDiscard() {
                if(myListener!=null){
                    myListener.onDisCard();
                }
            }
        });

        mPaintsView = new PensExpandableView(context, mDefaultPenSize, new PensView.OnPaintClickListener() {
            @Override
            public void onUndoClick() {
                mDoodle.undo();
            }

            @Override
            public void onRedoClick() {
                mDoodle.redo();
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onApplyClick() {
                // With nothing drawn, apply behaves like discard instead of producing an empty
                // output.
                if (mDoodle.getAllItem() == null || mDoodle.getItemCount() == 0) {
                    if (myListener!=null){
                        myListener.onDisCard();
                    }
                }else {
                    long currentTime = System.currentTimeMillis();
                    // Throttle example: an output at 5000 ms ignores a click at 5600 ms (600 <
                    // 1000) and accepts one at 6000 ms.
                    if (currentTime - mLastClickSaveTime >= CLICK_INTERVAL) {
                        mDoodle.output();
                        mLastClickSaveTime = currentTime;
                    }
                }

            }

            @Override
            public void onsetDrawPenSizeCircle(boolean set) {
                mDoodle.setDrawPenSizeCircle(set);
            }

            @Override
            public void onDoodleParamChange(DoodlePen pen, DoodleShape pensShape, DoodleColor colorData, float size) {
                // Comparisons are by reference, so only a different object triggers a setter.
                if (colorData != null && mDoodle.getColor() != colorData) {
                    mDoodle.setColor(colorData);
                }
                if (pen != null && mDoodle.getPen() != pen) {
                    mDoodle.setPen(pen);
                }
                if (pensShape != null && mDoodle.getShape() != pensShape) {
                    mDoodle.setShape(pensShape);
                }
                // -1 means the panel did not change the size.
                if (size != -1) {
                    // The raw size is compared with the current, already truncated size. For
                    // example 25.5 against 25 differs, so the size is set again to 25.
                    if (mDoodle.getSize() != size) {
                        mDoodle.setSize(penSizeAmplifier(size));
                    }
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mBottomPanel = (FrameLayout) findViewById(R.id.doodle_panel);
        mBottomPanel.addView(mPaintsView, params);

    }

    /**
     * Lets the pens panel release what it holds; safe to call when the panel was never built.
     */
    public void disposeObeserve(){
        if (mPaintsView != null){
            mPaintsView.dispose();
        }
    }

    public void initDEfaultData(Context context) {

    }
    /**
     * Returns true when the key is consumed, trying in order: leave edit mode, hide the first-in
     * intro, then toggle the back confirmation. Toggling also swaps the back button's visibility.
     * It returns false only when the back view was never found, as after a null context or a bad
     * bitmap.
     */
    public boolean onKeyBack() {
        if (mDoodleView != null && mDoodleView.isEditMode()) {
            mDoodleView.setEditMode(false);
            return true;
        }
        if (mDoodleFirstInView != null && mDoodleFirstInView.isShowing()) {
            mDoodleFirstInView.hide();
            return true;
        }
        if (mBackView != null) {
            if (mBackView.isShowing()) {
                mBackView.hide();
                findViewById(R.id.doodle_btn_back).setVisibility(VISIBLE);
            } else {
                mBackView.show();
                findViewById(R.id.doodle_btn_back).setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * Examples: 0 and -1 give 3; 12.7 gives 12.
     */
    public int penSizeAmplifier(float v) {
        if (v <= 0){
            return (int)mMinPenSize;
        }else{
            return (int)v;
        }
    }

    /**
     * Refreshes the panel's undo and redo buttons after every change to the item list.
     */
    public class DoodleViewWrapper extends DoodleView {
        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
            super(context, bitmap, optimizeDrawing, listener);
        }


        public void addItem(IDoodleItem item) {
            super.addItem(item);
            this.freshUndoRedoState();
        }

        public void clear() {
            super.clear();
            this.freshUndoRedoState();
        }

        public boolean redo() {
            boolean result = super.redo();
            this.freshUndoRedoState();
            return result;
        }

        public boolean undo() {
            boolean result = super.undo();
            this.freshUndoRedoState();
            return result;
        }

        private void freshUndoRedoState() {
            // Items can change before initView has built the panel, so a missing panel is skipped.
            if (mPaintsView == null){
                return;
            }
            // Undo is enabled while any item exists, and redo while the redo count is above zero.
            mPaintsView.refreshUndoState(getItemCount() > 0);
            mPaintsView.refreshRedoState(getRedoItemCount() > 0);
        }
    }

    public interface OnMyDoodleViewListener{
        void onOutput(DoodleStickerRes sticker);
        void onDisCard();
        void onError(int code,String error);
    }

    public void setOnMyDoodleViewListener(OnMyDoodleViewListener listener){
        this.myListener=listener;
        // Reports the error only when the doodle was never built for lack of a usable bitmap. A
        // null context leaves mContext null, so that case raises no error.
        if (listener != null && mDoodleView == null && mContext != null && (mBitmap == null || mBitmap.isRecycled())) {
            listener.onError(-1, "bitmap is null or is recycled");
        }
    }

}
