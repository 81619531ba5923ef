/*
 * Shows a photo collage as a stack of layers: a background image, up to m_vwCount masked photo
 * cells, a frame overlay, a sticker canvas and a layer of drag handles. A LibTemplateRes
 * (mComposeInfo) describes the cells in a 3060-unit template space, and setCollageStyle,
 * updateCollageStyle and changeLayout scale those cells to the pixel size held in mWidth and
 * mHeight. Source bitmaps live in bmps at the same index as their cell in m_vws, and filtered
 * copies are looked up through mSrc2FilterMap so filtering, rotation and swapping can keep both
 * versions paired. m_vSel is the selected cell that most edit methods act on, and a long press
 * sets isLongMode and imgExchanger so that the next release swaps two cells' photos. initView runs
 * in every constructor and must come first; a template must be set before any layout, shadow,
 * filter or output call.
 */
package com.bramerel.suit.collage.collage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.applovin.impl.mediation.ads.e_2;
import com.bramerel.suit.collage.R;
import com.miribex.collage.filter.FilterBarView;
import com.bramerel.suit.collage.widget.frame.CollageFrameBorderRes;
import com.bramerel.suit.collage.widget.frame.CollageFramesViewProcess;
import com.bramerel.suit.collage.widget.sticker_online.CollageOnlineSticker;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerPoints;

import app.color.LayoutUtils;
import bitmapfilter.BitmapFilterUtils;
import filterres.FilterTypeRes;
import display.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.AsyncGPUFilter23;
import org.obvivex.instafilter.filter.gpu.AsyncGpuFliterUtil;
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasHelper;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;
import org.obvivex.sysutillib.io.FileLocation;

import bitmap.BitmapLoader;

/**
 * Receives sticker events from the sticker canvas (see setStickerCallBack in initView) and
 * forwards most of them to registered spreaders; as an adapter click listener it reports the
 * clicked view's frame geometry to listener.
 */
public class LibCollageView extends RelativeLayout implements AdapterView.OnItemClickListener, StickerCallback {
    int KMaxPix = 612;
    /**
     * Carries a bitmap between steps of a swap: setOriginalBitmap stores the long-pressed cell's
     * source here, and ExchangeImage reuses it as the value that setExchangeViewBitmap writes into
     * bmps.
     */
    public Bitmap m_vOriginalBitmap;
    /**
     * Selected cell; setSelViewBitmap, getSelBitmap, doRotation and doReversal fall back to the
     * first cell when it is null, while other methods expect it to be set already.
     */
    LibMaskImageViewTouch m_vSel;
    /**
     * One entry per cell, parallel to m_vws; setCollageImages clears the entries of hidden cells,
     * and the click callbacks pass the entry to the item listeners.
     */
    public String[] m_vfilenames;
    private LibMaskImageViewTouch[] m_vws;
    private View dragView;
    Sticker mCurrentFace;
    /**
     * Cell where the current long press began; ExchangeImage swaps against it, and
     * getLongUpPointFromViewIndex skips it as a drop target.
     */
    LibMaskImageViewTouch m_vSelOri;
    /**
     * Collage size in pixels; aspect = mHeight / mWidth drives every template-to-pixel conversion,
     * and getOutputImage replaces a value below 1 with the view's measured size.
     */
    int mHeight = 720, mWidth = 720;

    /**
     * Number of cells setCollageImages shows; with exactly 1 the first cell's long click is turned
     * off because there is nothing to swap with.
     */
    public int imagecount = 1;
    /**
     * Set by setOriginalView on a long press and cleared by ExchangeImage, so at most one swap
     * happens per long press.
     */
    public Boolean imgExchanger = false;
    /**
     * Number of cell views built once in initView; m_vws and m_vfilenames are sized from it, so
     * the cell count is fixed after construction.
     */
    public int m_vwCount = 20;
    FrameLayout touchimglayout, imgvwlayout, moveViewParent;
    ImageView img_fg, borderView;
    /**
     * Unfiltered source of the selected cell; it is refreshed after a click, rotation or reversal
     * and is the input for both setFilter methods and for a new FilterBarView.
     */
    private Bitmap mResourceBmp;
    /**
     * True from a cell's long click until the finger lifts; while set, onInterceptTouchEvent
     * drives the floating preview and the drop.
     */
    private boolean isLongMode;
    private Bitmap backgroundBitmap;
    LibTemplateRes mComposeInfo;
    WBImageRes mImageRes;
    Bitmap mProcessedBitmap;
    private List<Bitmap> bitmaps = null;
    /**
     * Corner radius passed to each cell; it is taken from the template in setCollageStyle and
     * updateCollageStyle and reset to 0 by restCollageView.
     */
    private float radius = 0;
    private IgnoreRecycleImageView img_bg;


    ImageView curMoveImageView;
    private PopupWindow popupwindow;
    private String TAG = "ImageCollageView";
    private Drawable mBackgroundDrawable;
    Bitmap picBitmap;

    Context mContext;
    /**
     * Inner and outer frame widths in template units; layoutCompose(false) reads them from the
     * first cell, changeLayout updates them, and layoutCompose(true) pushes them back into a new
     * template.
     */
    int mInnerWidth = 0, mOuterWidth = 0;
    int mRotation = 0;
    public int backgroundColor = Color.WHITE;
    List<LibMaskImageViewTouch> lstmsivt = new ArrayList<LibMaskImageViewTouch>();
    private float mMaxZoom = 2.5f;
    private float mMinZoom = 0.3f;
    int viewWidth = 720;
    /**
     * Maps a source bitmap from bmps to the filtered copy shown in its cell; refiltering recycles
     * and replaces the old value, rotation and reversal move the entry under the new source, and
     * restCollageViewAndClearBitmap recycles all values.
     */
    private HashMap<Bitmap, Bitmap> mSrc2FilterMap = new HashMap<>();

    /**
     * Bitmaps handed to addSticker and addPhotoOnPhoto; editButtonClicked recycles the entry
     * belonging to a deleted sticker.
     */
    private List<Bitmap> stickerBitmapList = new ArrayList<Bitmap>();
    GPUImageFilter currentFilter;
    private FilterTypeRes currentFilterRes;
    private float mHueValue = 0.0f;
    /**
     * Drag handles now shown for the selected cell; setTouchImage rebuilds the list and
     * changeTouchImagePosition repositions it.
     */
    List<ImageView> lstTouchImageViews = new ArrayList<ImageView>();

    public OnViewItemClickListener listener;
    private View customView;
    /**
     * Cursor for the setItemFilter chain across cells; it advances after each filtered cell and
     * returns to 0 when the chain ends.
     */
    int filterIndex = 0;
    /**
     * Source bitmaps indexed like m_vws; getViewBitmap only scans the first bmps.size() cells, so
     * a cell past the end of this list has no source.
     */
    public List<Bitmap> bmps;
    int mShadowValue = 10;

    private CollageFramesViewProcess mFrameView;
    private CollageFrameBorderRes tBorderRes;

    StickerCanvasView sfcView_faces;
    /**
     * Listeners that receive the sticker events forwarded by the StickerCallback methods below; it
     * is created in initView after the canvas callback is set.
     */
    private List<StickerCallback> stickerStateCallSpreaders;

    /**
     * Side of a drag handle in pixels (36 dp), used both for its size and to centre it on its
     * template point.
     */
    int imageWidth = DisplayUtil.dp2px(getContext(), 36);



    DragSnapView dragSnapView;
    private boolean mDrogOnTouchDown;
    /**
     * Drag limits, in template units relative to the touched point, narrowed by
     * ImgDragOnTouchListener on each handle press starting from ±3060.
     */
    int minAreaValue = -3060;
    int maxAreaValue = 3060;

    private FilterBarView filter_bottom_bar;

    /**
     * All three constructors store the context and call initView, so every child view and cell
     * exists as soon as construction returns.
     */
    public LibCollageView(Context context) {
        super(context);
        mContext = context;
        initView();
    }



    public LibCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LibCollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();

    }


    /**
     * Inflates the template layout, looks up the layer views, builds m_vwCount hidden cells with
     * their click and long-click callbacks in index order, and starts the sticker canvas.
     */
    private void initView() {
        LayoutInflater factory = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(com.bramerel.suit.collage.R.layout.collage_view_template, this, true);


        img_bg = (IgnoreRecycleImageView) this.findViewById(com.bramerel.suit.collage.R.id.img_bg);
        img_bg.setBackgroundColor(backgroundColor);
        mBackgroundDrawable = new ColorDrawable(backgroundColor);
        m_vfilenames = new String[m_vwCount];

        imgvwlayout = (FrameLayout) this.findViewById(com.bramerel.suit.collage.R.id.imgvwlayout);

        img_fg = (ImageView) this.findViewById(com.bramerel.suit.collage.R.id.img_fg);

        lstmsivt.clear();

        touchimglayout = (FrameLayout) this.findViewById(com.bramerel.suit.collage.R.id.touchimglayout);
        // Handle drags are applied by this layout listener; the handle's own listener only records
        // the press (see LayoutDragOnTouchListener).
        touchimglayout.setOnTouchListener(new LayoutDragOnTouchListener());

        curMoveImageView = (ImageView) this.findViewById(com.bramerel.suit.collage.R.id.move_img_view);
        moveViewParent = (FrameLayout) this.findViewById(com.bramerel.suit.collage.R.id.moveview_parent);
        // Swallows every touch while the floating drag preview is visible so cells underneath do
        // not react to it.
        moveViewParent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        m_vws = new LibMaskImageViewTouch[m_vwCount];
        for (int index = 0; index < m_vwCount; index++) {
            // Each cell's tag and index equal its array position, and the callbacks below use the
            // id they receive to look the cell up in m_vws.
            LibMaskImageViewTouch msiv = creatMaskView();
            msiv.setTag(index);
            msiv.setOnClickListener(new OnViewItemListener(index));
            m_vws[index] = msiv;
            msiv.setIndex(index);

            // A click selects the cell, clears every cell's outline, finishes a pending swap, and
            // toggles selection: a click on a cell that was already outlined removes its handles,
            // any other click outlines it and shows its handles.
            msiv.mClickListener = new LibMaskImageViewTouch.OnCustomeClickListener() {
                @Override
                public void CustomeClick(int id) {
                    m_vSel = m_vws[id];


                    // The outline state is read before the loop below clears all outlines; without
                    // that order the toggle could never see a cell as already selected.
                    Boolean isCurrentDrawState = m_vSel.getDrowRectangle();
                    for (int j = 0; j < m_vwCount; j++) {
                        m_vws[j].setDrowRectangle(false);
                        m_vws[j].setDrawLineMode(-1);
                    }

                    // A pending swap is completed here only outside long mode; during long mode
                    // the drop is handled in onInterceptTouchEvent.
                    if (imgExchanger) {
                        if (!isLongMode) {

                            ExchangeImage(m_vSel);
                        }
                    }

                    if (mPhotoEditorClickListener != null) {
                        mPhotoEditorClickListener.removeEditorBar(null);
                    }
                    if (!isCurrentDrawState) {
                        m_vSel.setDrowRectangle(true);
                        setTouchImage();
                    } else {
                        clearTouchImage();
                    }

                    // Refreshed after every click so filters and the filter bar work on the newly
                    // selected cell's unfiltered source.
                    mResourceBmp = getSelBitmap();


                    if (mItemlistener != null)
                        mItemlistener.ItemClick(m_vSel, m_vfilenames[id]);

                }

                // On release, hides the drag preview and leaves long mode; an outlined cell with
                // no pending swap closes any open filter bar, gets a green outline and asks for
                // the editor bar, otherwise the editor bar is removed.
                public void CustomeTouchUp(int id) {

                    try {
                        moveViewParent.setVisibility(View.GONE);
                        curMoveImageView.setImageBitmap(null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Boolean isCurrentDrawState = m_vSel.getDrowRectangle();
                    isLongMode = false;
                    if (isCurrentDrawState && !imgExchanger) {
                        if (filter_bottom_bar != null) {
                            filter_bottom_bar.dispose();
                            filterListener.removeFilterBar(filter_bottom_bar);
                            filter_bottom_bar = null;
                        }

                        m_vSel.setDrowRectangle(true);
                        m_vSel.setDrawLineMode(Color.GREEN);
                        if (mPhotoEditorClickListener != null) {
                            mPhotoEditorClickListener.addEditorBar(null);
                        }
                    } else {
                        if (mPhotoEditorClickListener != null) {
                            mPhotoEditorClickListener.removeEditorBar(null);
                        }
                    }

                }
            };

            // Long press starts a drag-to-swap: closes the popup, enters long mode, outlines the
            // pressed cell in red, records it as the swap source via setOriginalView and hides the
            // handles; onInterceptTouchEvent handles the rest of the gesture.
            msiv.setCustomeLongClickListener(new LibMaskImageViewTouch.OnCustomeLongClickListener() {
                @Override
                public void CustomeLongClick(int id) {

                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    isLongMode = true;
                    m_vSel = m_vws[id];
                    m_vSel.setDrowRectangle(true);
                    m_vSel.setDrawLineMode(Color.RED);

                    setOriginalView();
                    clearTouchImage();

                    if (mItemLonglistener != null)
                        mItemLonglistener.ItemLongClick(m_vws[id], 2, m_vfilenames[id]);

                }
            });

            // Adding at the loop index keeps the child order of imgvwlayout equal to the order of
            // m_vws.
            imgvwlayout.addView(msiv, index);

        }

        mFrameView = (CollageFramesViewProcess) this.findViewById(com.bramerel.suit.collage.R.id.frame_fv);

        sfcView_faces = (StickerCanvasView) this.findViewById(com.bramerel.suit.collage.R.id.img_facial);
        // The canvas is initialised before rendering starts, and this view registers as its
        // callback so sticker events reach the handlers below.
        sfcView_faces.initCanvas();
        sfcView_faces.startRender();
        sfcView_faces.setStickerCallBack(this);

        stickerStateCallSpreaders = new ArrayList<StickerCallback>();

        dragSnapView = (DragSnapView) this.findViewById(com.bramerel.suit.collage.R.id.drag_snap_view);
    }

    public void setSfcView_faces(StickerCanvasView sfcView_faces) {
        this.sfcView_faces = sfcView_faces;
    }

    public StickerCanvasView getSfcView_faces() {
        return sfcView_faces;
    }

    /**
     * Scales a template rectangle by maxWidth / 3060 and rounds each value to nearest. Width and
     * height are rounded on their own, so right = left + width. Example: maxWidth 1530 gives scale
     * 0.5, and (100, 200, 1100, 1700) becomes left 50, top 100, width 500, height 750, that is
     * (50, 100, 550, 850).
     */
    private Rect getLayoutPosition(int maxWidth, Rect RectOri) {
        Rect rect = new Rect();

        float scale = (float) maxWidth / 3060.0f;


        int left = (int) (RectOri.left * scale + 0.5f);
        int top = (int) (RectOri.top * scale + 0.5f);

        int width = (int) ((RectOri.right - RectOri.left) * scale + 0.5f);
        int height = (int) ((RectOri.bottom - RectOri.top) * scale + 0.5f);

        rect.left = left;
        rect.top = top;

        rect.right = left + width;
        rect.bottom = top + height;

        return rect;
    }

    /**
     * Places every template cell: computes its pixel rectangle, margins, mask path and mask
     * bitmap, then shows it with the current radius. With isOldCollage false the frame widths are
     * read from the first template cell; with true the stored widths are written into every
     * template cell. Cells beyond the template's count keep their previous state.
     */
    private void layoutCompose(boolean isOldCollage, int containerHeight, int containerWidth) {
        if (mComposeInfo == null) {
            return;
        }

        // Both scales work out to containerWidth / 3060, because aspect is height over width; the
        // height ratio reaches the cell only through the aspect passed to GetRect and getPath.
        // Example: 720 x 1080 gives aspect 1.5, and both scales are about 0.2353.
        float aspect = (float) containerHeight / (float) containerWidth;
        float adapterScaleX = (float) containerWidth / 3060.0f;
        float adapterScaleY = (float) containerHeight / (3060.0f * aspect);

        if (mComposeInfo.getCollageInfo() != null) {
            if (!isOldCollage) {
                mInnerWidth = mComposeInfo.getCollageInfo().get(0).getInnerFrameWidth();
                mOuterWidth = mComposeInfo.getCollageInfo().get(0).getOutFrameWidth();
            }
        }
        List<LibCollageInfo> lstCompose = mComposeInfo.getCollageInfo();
        for (int i = 0; i < lstCompose.size(); i++) {
            LibCollageInfo compose = lstCompose.get(i);

            if (isOldCollage) {
                compose.setInnerFrameWidth(mInnerWidth);
                compose.setOutFrameWidth(mOuterWidth);
            }

            Rect rect = compose.GetRect(aspect);
            int x = (int) LayoutUtils.multiplyAdd(1.0f, rect.left, adapterScaleX, 0.5f);
            int y = (int) LayoutUtils.multiplyAdd(1.0f, rect.top, adapterScaleY, 0.5f);
            int containerwidth = (int) LayoutUtils.multiplyAdd(1.0f, rect.right - rect.left, adapterScaleX, 0.5f);
            int containerheight = (int) LayoutUtils.multiplyAdd(1.0f, rect.bottom - rect.top, adapterScaleY, 0.5f);

            FrameLayout.LayoutParams containerLayoutParam = new FrameLayout.LayoutParams(containerwidth, containerheight);
            containerLayoutParam.setMargins(x, y, 0, 0);
            containerLayoutParam.gravity = Gravity.LEFT;

            android.graphics.Path pMask = compose.getPath(adapterScaleX, adapterScaleY, rect.left, rect.top, aspect);

            String maskUri = compose.getMaskUri();
            // Resource templates draw one of two bundled mask drawables, chosen by the URI suffix,
            // into an ARGB bitmap of the drawable's intrinsic size. Other templates load the mask
            // through getMaskBitmap, and a cell with no mask URI has its mask cleared. A failure
            // on the resource path is printed and leaves the cell's earlier mask in place.
            if (compose.getMaskUri() != null) {
                if (mComposeInfo.getLocation() == FileLocation.RESOURCE) {
                    try {
                        if (maskUri.endsWith("mask_2a_1_1")) {
                            Drawable drawable_mask = ContextCompat.getDrawable(mContext, com.bramerel.suit.collage.R.drawable.mask_2a_1_1);
                            Bitmap mask = Bitmap.createBitmap(drawable_mask.getIntrinsicWidth(), drawable_mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas maskCanvas = new Canvas(mask);
                            drawable_mask.setBounds(0, 0, mask.getWidth(), mask.getHeight());
                            drawable_mask.draw(maskCanvas);

                            m_vws[i].setMask(mask);
                        } else {
                            Drawable drawable_mask = ContextCompat.getDrawable(mContext, com.bramerel.suit.collage.R.drawable.mask_2a_1_2);
                            Bitmap mask = Bitmap.createBitmap(drawable_mask.getIntrinsicWidth(), drawable_mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas maskCanvas = new Canvas(mask);
                            drawable_mask.setBounds(0, 0, mask.getWidth(), mask.getHeight());
                            drawable_mask.draw(maskCanvas);
                            m_vws[i].setMask(mask);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                } else {
                    m_vws[i].setMask(compose.getMaskBitmap(getContext()));
                }
            } else {
                m_vws[i].setMask(null);
            }

            m_vws[i].setIsCanCorner(compose.getIsCanCorner());
            m_vws[i].setIsShowFrame(compose.getIsShowFrame());
            m_vws[i].setLayoutParams(containerLayoutParam);
            m_vws[i].setPath(pMask);
            // Reset after the new size and path are set so the photo is fitted again to the new
            // cell shape.
            m_vws[i].resetDisplayMatrix();

            m_vws[i].setRadius((int) radius);
            m_vws[i].setFitToScreen(true);
            m_vws[i].setVisibility(View.VISIBLE);
            m_vws[i].setCollageInfo(compose);
            m_vws[i].invalidate();
        }
    }

    /**
     * Resizes this view and the frame layer to the given pixel size and relays the cells from the
     * template. A null template keeps the current one and its radius. The drag-snap layer is
     * resized only when it has children, and handles are rebuilt only if some are showing. The
     * view must already have layout params, which it gets once it is added to a parent.
     */
    public void setCollageStyle(LibTemplateRes composeInfo, int CollageHeight, int CollageWidth) {
        mHeight = CollageHeight;
        mWidth = CollageWidth;
        if (composeInfo != null) {
            mComposeInfo = composeInfo;
            radius = mComposeInfo.getRoundRadius();

        }

        ViewGroup.LayoutParams containerLayoutParam = this.getLayoutParams();
        containerLayoutParam.height = CollageHeight;
        containerLayoutParam.width = CollageWidth;
        this.setLayoutParams(containerLayoutParam);
        // false makes the frame widths come from the new template rather than from the stored
        // values.
        layoutCompose(false, CollageHeight, CollageWidth);
        // mFrameView
        ViewGroup.LayoutParams layo_frame = mFrameView.getLayoutParams();
        layo_frame.height = CollageHeight;
        layo_frame.width = CollageWidth;
        mFrameView.setLayoutParams(layo_frame);
        mFrameView.invalidate();
        this.requestLayout();
        if (dragSnapView.getChildCount() > 0) {
            ViewGroup.LayoutParams layo_drag = dragSnapView.getLayoutParams();
            layo_drag.height = CollageHeight;
            layo_drag.width = CollageWidth;
            dragSnapView.setLayoutParams(layo_drag);
            dragSnapView.requestLayout();
        }

        if (lstTouchImageViews.size() > 0) {
            setTouchImage();
        }
    }

    /**
     * Resizes this view and the frame layer and relays the cells, but leaves the template, the
     * drag-snap layer and the handles as they are.
     */
    public void setCollageLayoutParam(int CollageHeight, int CollageWidth) {
        mHeight = CollageHeight;
        mWidth = CollageWidth;
        ViewGroup.LayoutParams containerLayoutParam = this.getLayoutParams();
        containerLayoutParam.height = CollageHeight;
        containerLayoutParam.width = CollageWidth;
        this.setLayoutParams(containerLayoutParam);
        layoutCompose(false, CollageHeight, CollageWidth);
        // mFrameView
        ViewGroup.LayoutParams layo_frame = mFrameView.getLayoutParams();
        layo_frame.height = CollageHeight;
        layo_frame.width = CollageWidth;
        mFrameView.setLayoutParams(layo_frame);
        mFrameView.invalidate();
        this.requestLayout();
    }

    /**
     * Only stores the template; nothing is relaid out until one of the sizing methods runs.
     */
    public void setCollageStyle(LibTemplateRes composeInfo) {
        mComposeInfo = composeInfo;

        this.invalidate();
    }

    /**
     * Same as setCollageStyle, but calls layoutCompose(true) so the current inner and outer frame
     * widths carry over into the new template instead of being read from it.
     */
    public void updateCollageStyle(LibTemplateRes composeInfo, int CollageHeight, int CollageWidth) {
        mHeight = CollageHeight;
        mWidth = CollageWidth;
        if (composeInfo != null) {
            mComposeInfo = composeInfo;
            radius = mComposeInfo.getRoundRadius();
        }

        ViewGroup.LayoutParams containerLayoutParam = this.getLayoutParams();
        containerLayoutParam.height = CollageHeight;
        containerLayoutParam.width = CollageWidth;
        this.setLayoutParams(containerLayoutParam);
        layoutCompose(true, CollageHeight, CollageWidth);

        // mFrameView
        ViewGroup.LayoutParams layo_frame = mFrameView.getLayoutParams();
        layo_frame.height = CollageHeight;
        layo_frame.width = CollageWidth;
        mFrameView.setLayoutParams(layo_frame);
        mFrameView.invalidate();


        this.requestLayout();

        if (dragSnapView.getChildCount() > 0) {
            ViewGroup.LayoutParams layo_drag = dragSnapView.getLayoutParams();
            layo_drag.height = CollageHeight;
            layo_drag.width = CollageWidth;
            dragSnapView.setLayoutParams(layo_drag);
            dragSnapView.requestLayout();
        }

        if (lstTouchImageViews.size() > 0) {
            setTouchImage();
        }
    }

    /**
     * New cells start invisible and fit-to-screen; layoutCompose or setCollageImages makes them
     * visible.
     */
    private LibMaskImageViewTouch creatMaskView() {
        LibMaskImageViewTouch orgView = new LibMaskImageViewTouch(mContext);
        orgView.setFitToScreen(true);
        orgView.setVisibility(View.INVISIBLE);
        return orgView;
    }

    /**
     * Relayouts at the stored collage size, then moves the existing handles instead of recreating
     * them, so a drag in progress keeps its handle views.
     */
    public void changeLayout(int imageCount, int innerFrameWidth, int outFrameWidth) {
        changeLayout(mHeight, mWidth, imageCount, innerFrameWidth, outFrameWidth);
        if (lstTouchImageViews.size() > 0) {
            changeTouchImagePosition();
        }
    }

    /**
     * Applies new frame widths to every template cell and recomputes each cell's pixel rectangle
     * and mask path. A width of -1 leaves that width unchanged, and the inner width is forced to
     * -1 when the template does not allow inner changes. Width is the difference of the scaled
     * right and left edges. Unlike layoutCompose, masks and display matrices are not reset, so
     * photos keep their pan and zoom while the layout changes.
     */
    public void changeLayout(int CollageHeight, int CollageWidth, float imageCount, int innerFrameWidth, int outFrameWidth) {
        float aspect = (float) CollageHeight / (float) CollageWidth;
        float adapterScaleX = (float) CollageWidth / 3060.0f;
        float adapterScaleY = (float) CollageHeight / (3060.0f * aspect);
        if (mComposeInfo == null || mComposeInfo.getCollageInfo() == null) {
            return;
        }
        if (!mComposeInfo.getInnerChange()) {
            innerFrameWidth = -1;
        }

        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                LibCollageInfo compose = mComposeInfo.getCollageInfo().get(i);
                if (innerFrameWidth != -1) {
                    compose.setInnerFrameWidth(innerFrameWidth);
                    mInnerWidth = innerFrameWidth;
                }
                if (outFrameWidth != -1) {
                    compose.setOutFrameWidth(outFrameWidth);
                    mOuterWidth = outFrameWidth;
                }

                Rect rect = mComposeInfo.getCollageInfo().get(i).GetRect(aspect);
                android.graphics.Path pMask = mComposeInfo.getCollageInfo().get(i).getPath(adapterScaleX, adapterScaleY, rect.left, rect.top, aspect);
                int x = (int) LayoutUtils.multiplyAdd(rect.left, adapterScaleX, 1.0f, 0.5f);
                int y = (int) LayoutUtils.multiplyAdd(rect.top, adapterScaleY, 1.0f, 0.5f);
                int w = (int) LayoutUtils.multiplyAdd(rect.right, adapterScaleX, 1.0f, 0.5f);
                int h = (int) LayoutUtils.multiplyAdd(rect.bottom, adapterScaleY, 1.0f, 0.5f);

                int width = w - x;
                int height = h - y;
                FrameLayout.LayoutParams containerLayoutParam = new FrameLayout.LayoutParams(width, height);
                containerLayoutParam.setMargins(x, y, 0, 0);
                containerLayoutParam.gravity = Gravity.LEFT;
                m_vws[i].setLayoutParams(containerLayoutParam);
                m_vws[i].setPath(pMask);
                m_vws[i].setRadius((int) getRadius());
                m_vws[i].invalidate();

                m_vws[i].setVisibility(View.VISIBLE);
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    public float getInnerWidth() {
        return mInnerWidth;
    }

    public float getOuterWidth() {
        return mOuterWidth;
    }

    public int getRotaitonDegree() {
        return mRotation;
    }

    public void setBitmapList(List<Bitmap> pBmp) {
        bmps = pBmp;
    }

    /**
     * Shows the first imagecount cells and hides the rest, clearing their filenames. A visible
     * cell shows the filtered copy mapped from its bmps source when one exists and is not
     * recycled, and otherwise shows pBitmaps at the same index. pBitmaps must hold at least
     * imagecount bitmaps. The filtered lookup uses bmps, so setBitmapList should come first for
     * filters to survive.
     */
    public void setCollageImages(List<Bitmap> pBitmaps, boolean isCompose) {
        bitmaps = pBitmaps;
        int imageCount = imagecount;
        if (imageCount == 1) {
            m_vws[0].setIsLongclick(false);
        } else {
            m_vws[0].setIsLongclick(true);
        }
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].setVisibility(imageCount > i ? View.VISIBLE : View.INVISIBLE);
            m_vws[i].setTag(i);
            m_vws[i].setIndex(i);
            if (m_vws[i].getVisibility() == View.VISIBLE) {
                try {
                    Bitmap src = getViewBitmap(m_vws[i]);
                    Bitmap filterBmp = mSrc2FilterMap.get(src);
                    if (filterBmp != null && !filterBmp.isRecycled()) {
                        m_vws[i].setImageBitmap(filterBmp, isCompose, null, 4.0f);
                    } else {
                        m_vws[i].setImageBitmap(pBitmaps.get(i), isCompose, null, 4.0f);
                    }
                } catch (Exception ex) {
                    m_vws[i].setImageBitmap(pBitmaps.get(i), isCompose, null, 4.0f);
                }

            } else {
                m_vfilenames[i] = null;
            }
        }
    }

    /**
     * Replaces one cell's source: detaches the current image, recycles the old source unless it is
     * the new bitmap itself, and writes the new one into bmps when the index is in range.
     */
    public void setViewBitmapWithKeepStat(int pos, Bitmap aBitmap) {
        LibMaskImageViewTouch view = m_vws[pos];
        Bitmap oldSrc = getViewBitmap(view);
        view.setImageBitmapWithStatKeep(null);
        if (oldSrc != null && !oldSrc.isRecycled() && oldSrc != aBitmap) {
            oldSrc.recycle();
        }
        if (bmps != null && pos < bmps.size()) {
            bmps.set(pos, aBitmap);
        }
        view.setImageBitmap(aBitmap, false);
        view.invalidate();
    }

    /**
     * Sets the selected cell's displayed bitmap without touching bmps, so the source stays
     * unfiltered; m_vSel must already be set.
     */
    public void setPictureImageBitmapNoReset(Bitmap aBitmap) {

        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(aBitmap, false);
        m_vSel.invalidate();

    }


    /**
     * Like setViewBitmap below, but first falls back to the first cell when nothing is selected; a
     * null bitmap is stored with an empty filename, and the current radius is reapplied
     * afterwards.
     */
    public void setSelViewBitmap(Bitmap aBitmap, String pBmpfilename) {
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }
        if (m_vSel != null) {
            if (aBitmap == null) {
                setViewBitmap(m_vSel, aBitmap, "");
            } else {
                setViewBitmap(m_vSel, aBitmap, pBmpfilename);
            }
            changeCornerRadius((int) radius);
        }
    }

    public void setViewBitmap(Bitmap aBitmap, String pBmpfilename) {
        if (m_vSel != null) {
            if (aBitmap == null) {
                setViewBitmap(m_vSel, aBitmap, "");
            } else {
                setViewBitmap(m_vSel, aBitmap, pBmpfilename);
            }

            changeCornerRadius((int) radius);
        }

    }

    /**
     * Finds the cell's index, then updates the view, bmps and m_vfilenames at that index. bmps
     * must be non-null and long enough. viewWidth becomes half the new bitmap's width and is later
     * used as the base size for new stickers.
     */
    private void setViewBitmap(View view, Bitmap aBitmap, String pBmpfilename) {
        for (int i = 0; i < m_vwCount; i++) {
            if (m_vws[i] == view) {
                m_vws[i].setImageBitmap(aBitmap);
                bmps.set(i, aBitmap);
                m_vfilenames[i] = pBmpfilename;
                if (aBitmap != null) {
                    viewWidth = aBitmap.getWidth()/2;
                }

                break;
            }
        }
    }

    /**
     * Writes m_vOriginalBitmap into bmps at the view's index; any failure, such as a null or short
     * bmps list, is ignored.
     */
    private void setExchangeViewBitmap(View view) {
        try {
            for (int i = 0; i < m_vwCount; i++) {
                if (view == m_vws[i]) {
                    bmps.set(i, m_vOriginalBitmap);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a GPU filter for the resource and starts a chain that filters cell after cell from
     * filterIndex. A null resource does nothing and onCompleted is not called.
     */
    public void setAllFilter(Context context, FilterTypeRes filterRes, int intensity, OnAllFiltersChange onAllFiltersChange) {
        currentFilterRes = filterRes;
        if (currentFilterRes != null) {
            GPUFilterType filterType = filterRes.getFilterType();
            GPUImageFilter mFilter = GPUFilterFactory.createFilterForType(context,
                    filterType);
            setItemFilter(mFilter, intensity, filterIndex,
                    onAllFiltersChange);
        }
    }

    /**
     * One step of an asynchronous chain: filters the source of cell index, records and shows the
     * result, then calls itself from the callback with filterIndex + 1. The chain ends at the end
     * of m_vws or at the first cell without a usable source; at that point it resets filterIndex,
     * recycles the filter texture and calls onCompleted. Example: with three bitmaps in bmps,
     * cells 0 to 2 are filtered, cell 3 has no source, and the chain completes.
     */
    private void setItemFilter(final GPUImageFilter filter, final int intensity, int index
            , final OnAllFiltersChange onAllFiltersChange) {
        if (filterIndex >= m_vws.length) {
            filterIndex = 0;
            AsyncGpuFliterUtil.recycleTexture(filter, true);
            if (onAllFiltersChange != null) {
                onAllFiltersChange.onCompleted();
            }
            return;
        }

        final LibMaskImageViewTouch viewtouch = m_vws[index];

        final Bitmap bitmap = getViewBitmap(viewtouch);

        if (bitmap == null || bitmap.isRecycled() || viewtouch == null) {
            filterIndex = 0;
            AsyncGpuFliterUtil.recycleTexture(filter, true);
            if (onAllFiltersChange != null) {
                onAllFiltersChange.onCompleted();
            }
            return;
        }

        viewtouch.setImageBitmapWithStatKeep(null);

        // The old filtered copy is recycled unless it is the source itself, and the entry is
        // removed before filtering starts, so a failed run leaves no entry pointing at a recycled
        // bitmap.
        Bitmap oldfilterBitmap = mSrc2FilterMap.get(bitmap);
        if (oldfilterBitmap != null &&
                !oldfilterBitmap.isRecycled() &&
                oldfilterBitmap != bitmap) {
            oldfilterBitmap.recycle();
        }
        mSrc2FilterMap.remove(bitmap);

        // Intensity is a percentage; 75 gives a mix of 0.75.
        filter.setMix(intensity / 100.0f);

        if (!bitmap.isRecycled()) {
            AsyncGPUFilter23.executeAsyncFilter(bitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap aDstBitmap) {
                    // Only a usable result advances the chain; a null or recycled result stops it
                    // here without calling onCompleted and leaves filterIndex where it was.
                    if (aDstBitmap != null && !aDstBitmap.isRecycled()) {
                        mSrc2FilterMap.put(bitmap, aDstBitmap);
                        viewtouch.setImageBitmap(aDstBitmap, false);
                        viewtouch.invalidate();
                        filterIndex++;
                        setItemFilter(filter, intensity, filterIndex , onAllFiltersChange);
                    }
                }
            });
        }

    }

    /**
     * Returns the unfiltered source for a cell by matching it against the first bmps.size() cells;
     * returns null when no list is set or the cell lies past the end of the list.
     */
    private Bitmap getViewBitmap(View view) {
        Bitmap bm = null;
        if (m_vws == null) {
            return bm;
        }
        if (bmps == null) {
            return bm;
        }

        for (int i = 0; i < bmps.size(); i++) {
            if (view == m_vws[i]) {
                bm = bmps.get(i);
                break;
            }
        }
        return bm;
    }

    /**
     * Returns the filtered copy for a cell when mSrc2FilterMap has one, otherwise its unfiltered
     * source, or null when no source is found.
     */
    private Bitmap getViewBitmapFiltered(View view) {
        Bitmap bm = null;
        if (m_vws == null) {
            return bm;
        }

        if (bmps == null) {
            return bm;
        }
        for (int i = 0; i < bmps.size(); i++) {
            if (view == m_vws[i]) {
                bm = bmps.get(i);
                Bitmap bm_filter = null;
                bm_filter = mSrc2FilterMap.get(bm);
                if (bm_filter != null) {
                    return bm_filter;
                }
                break;
            }
        }
        return bm;
    }

    /**
     * Filters the selected cell's source asynchronously. The source bitmap and the cell are
     * captured in final variables, so changing the selection before the callback does not redirect
     * the result. The new copy replaces any earlier one in mSrc2FilterMap, and onCompleted runs
     * after the cell is updated.
     */
    public void setFilter(final GPUImageFilter filterType, final OnAllFiltersChange onAllFiltersChange) {
        this.currentFilter = filterType;
        if (filterType == null || mResourceBmp == null) {
            return;
        }


        if (mResourceBmp != null && m_vSel != null) {
            m_vSel.setImageBitmapWithStatKeep(null);
            Bitmap oldfilterBitmap = mSrc2FilterMap.get(mResourceBmp);
            if (oldfilterBitmap != null &&
                    !oldfilterBitmap.isRecycled() &&
                    oldfilterBitmap != mResourceBmp) {
                oldfilterBitmap.recycle();
            }
            mSrc2FilterMap.remove(mResourceBmp);

            final Bitmap filterSrc = mResourceBmp;
            final LibMaskImageViewTouch filterView = m_vSel;
            AsyncGPUFilter23.executeAsyncFilter(filterSrc, filterType, new OnPostFilteredListener() {
                public void postFiltered(Bitmap b) {
                    mSrc2FilterMap.put(filterSrc, b);
                    filterView.setImageBitmapWithStatKeep(null);
                    filterView.setImageBitmap(b, false);
                    filterView.invalidate();
                    if (onAllFiltersChange != null) {
                        onAllFiltersChange.onCompleted();
                    }
                }
            });
        }

    }

    /**
     * Filters the selected cell's source synchronously through BitmapFilterUtils, records the
     * result as its filtered copy and shows it without resetting the cell's display state.
     */
    public void setFilter(final FilterTypeRes filterType) {
        currentFilterRes = filterType;
        if (filterType == null || mResourceBmp == null) {
            return;
        }

        if (mResourceBmp != null && m_vSel != null) {
            m_vSel.setImageBitmapWithStatKeep(null);
            Bitmap oldfilterBitmap = mSrc2FilterMap.get(mResourceBmp);
            if (oldfilterBitmap != null &&
                    !oldfilterBitmap.isRecycled()) {
                oldfilterBitmap.recycle();
            }
            mSrc2FilterMap.remove(mResourceBmp);
            Bitmap newBmp = BitmapFilterUtils.applyFilter(mContext,mResourceBmp, currentFilterRes.getFilterType());
            mSrc2FilterMap.put(mResourceBmp, newBmp);
            setPictureImageBitmapNoReset(newBmp);
        }
    }

    public void setHueValue(float hueValue) {
        mHueValue = hueValue;
    }

    /**
     * Applies the stored hue as a color filter to the background drawable when one is set,
     * otherwise to the image content of the background view.
     */
    public void handleImage() {
        if (img_bg != null && img_bg.getBackground() != null) {
            img_bg.getBackground().setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        } else {
            img_bg.setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        }
    }

    /**
     * Releases the current background drawable, recycling its bitmap if it is a BitmapDrawable,
     * and any background bitmap, then uses a plain color. The new ColorDrawable is what
     * getOutputImage draws as the background.
     */
    public void setBackgroundColor(int aBackColor) {
        backgroundColor = Color.WHITE;

        if (mBackgroundDrawable != null) {
            img_bg.setImageDrawable(null);
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            img_bg.setBackground(null);
            BitmapLoader.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }


        backgroundColor = aBackColor;
        img_bg.setBackgroundColor(aBackColor);
        mBackgroundDrawable = new ColorDrawable(aBackColor);

    }

    public void noBg() {
        setBackgroundColor(Color.WHITE);

    }


    /**
     * Applies the padding value to every template cell and makes those cells visible; cells beyond
     * the template are left as they are.
     */
    public void setShadowValue(int shadowValue) {
        if (mComposeInfo != null && mComposeInfo.getCollageInfo() != null) {
            for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                if (mComposeInfo.getCollageInfo().size() >= 1) {
                    mShadowValue = shadowValue;
                    m_vws[i].setChangePadding(mShadowValue);
                    m_vws[i].invalidate();
                    m_vws[i].setVisibility(View.VISIBLE);

                } else {
                    m_vws[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public int getShadowValue() {
        return mShadowValue;
    }

    /**
     * Sets a radius of 10 or 0 on all cells and stores it; unlike the int overload, the template's
     * radius is left unchanged.
     */
    public void changeCornerRadius(boolean isAddBorder) {
        int corner_radius = 0;
        if (!isAddBorder) {
            corner_radius = 0;
        } else {
            corner_radius = 10;
        }
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].changeRadius(corner_radius);
        }
        radius = corner_radius;
    }

    /**
     * Applies the radius to all cells and stores it both here and in the template, so later
     * layouts and template reads reuse it.
     */
    public void changeCornerRadius(int radius) {
        for (int i = 0; i < m_vwCount; i++) {

            if (m_vws[i] != null) {
                m_vws[i].changeRadius(radius);
            }
        }
        this.radius = radius;
        if (mComposeInfo != null) {
            mComposeInfo.setRoundRadius(radius);
        }
    }

    /**
     * Turns shadows on or off, but only for cells whose template entry allows a shadow; the others
     * are forced off. The template must have a cell list.
     */
    public void setShadow(boolean isAddShadow) {
        if (mComposeInfo != null) {
            for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                if (mComposeInfo.getCollageInfo().size() >= 1) {
                    boolean isCanUsingShadow = mComposeInfo.getCollageInfo().get(i).isShowShadow();
                    if (isCanUsingShadow) {
                        m_vws[i].setIsUsingShadow(isAddShadow);
                    } else {
                        m_vws[i].setIsUsingShadow(false);
                    }
                    m_vws[i].invalidate();
                    m_vws[i].setVisibility(View.VISIBLE);

                } else {
                    m_vws[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Same as setShadow(boolean), and also sets the shadow color on permitted cells when shadows
     * are being turned on.
     */
    public void setShadow(boolean isAddShadow, int color) {
        if (mComposeInfo != null) {
            for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                if (mComposeInfo.getCollageInfo().size() >= 1) {
                    boolean isCanUsingShadow = mComposeInfo.getCollageInfo().get(i).isShowShadow();
                    if (isCanUsingShadow) {
                        m_vws[i].setIsUsingShadow(isAddShadow);
                        if (isAddShadow) {
                            m_vws[i].setShadowColor(color);
                        }
                    } else {
                        m_vws[i].setIsUsingShadow(false);
                    }
                    m_vws[i].invalidate();
                    m_vws[i].setVisibility(View.VISIBLE);

                } else {
                    m_vws[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setFrameHue(int hueValue) {
        if (mFrameView != null) {
            mFrameView.setHue(hueValue);
        }
    }

    public void setFrameSize(int progress) {
        if (mFrameView != null) {
            mFrameView.setSizeProgress(progress);
        }
    }

    public void setFrameAlpha(int progress) {
        if (mFrameView != null) {
            mFrameView.setAlphaProgress(progress);
        }
    }

    /**
     * Errors while resetting the frame adjustments are printed and otherwise ignored.
     */
    public void resetFrameAdjust() {
        try {
            if (mFrameView != null) {
                mFrameView.resetAdjust();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A null resource or the names "ori" and "b00" clear the frame; any other frame is sized to
     * this view's current size. tBorderRes is then read back from the frame view so it matches
     * what is actually shown.
     */
    public void addFrame(CollageFrameBorderRes res) {
        if (res != null && !"ori".equals(res.getName())
                && !"b00".equals(res.getName())) {
            imgvwlayout.invalidate();
            mFrameView.width = getWidth();
            mFrameView.height = getHeight();
            mFrameView.changeRes(res);
        } else {
            mFrameView.width = 0;
            mFrameView.changeRes(null);
        }

        tBorderRes = mFrameView.getCurrentRes();
        mFrameView.invalidate();

    }

    /**
     * Reports the clicked view's position and size from its FrameLayout params; the view must use
     * FrameLayout.LayoutParams for the cast to work.
     */
    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pOs, long pId) {
        if (listener != null) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) pView.getLayoutParams();
            if (param != null) {
                if (listener != null) {
                    int height = param.height;
                    int width = param.width;
                    int x = param.leftMargin;
                    int y = param.topMargin;


                    listener.onCollageViewItemClick(pView, pOs, x, y, width, height);

                }
            }
        }
    }

    /**
     * Returns the selected cell's unfiltered source, selecting the first cell when nothing is
     * selected.
     */
    public Bitmap getSelBitmap() {
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }
        Bitmap resultBitmap = null;
        resultBitmap = getViewBitmap(m_vSel);
        return resultBitmap;

    }

    public CollageFrameBorderRes getBorderRes() {
        return tBorderRes;

    }


    private int mindex = 0;

    /**
     * Reports a cell click with its index and its margins and size; the index is fixed when the
     * listener is built. Every new instance also overwrites the shared mindex, so after initView
     * it holds the last index, m_vwCount - 1.
     */
    public class OnViewItemListener implements OnClickListener {
        int index = 0;

        public OnViewItemListener(int index) {
            mindex = index;
            this.index = index;


        }

        @Override
        public void onClick(View view) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (param != null) {
                if (listener != null) {
                    int height = param.height;
                    int width = param.width;
                    int x = param.leftMargin;
                    int y = param.topMargin;


                    listener.onCollageViewItemClick(view, index, x, y, width, height);
                }
            }
        }

    }

    /**
     * Renders the collage synchronously into a new bitmap aWidth pixels wide, with the height
     * taken from the collage aspect. Example: aWidth 1080 with a 1080 x 1350 collage gives aspect
     * 1.25 and a 1080 x 1350 output. Layers are drawn in order: background, cells, frame,
     * stickers. Without a template, or when no positive size can be found, it returns without
     * calling the listener; any exception delivers null to the listener.
     */
    public void getOutputImage(final int aWidth, final onOutputImageListener outputlistener) {
        try {
            Paint paint = new Paint();
            if (mHeight < 1) {
                mHeight = this.getHeight();
            }

            if (mWidth < 1) {
                mWidth = this.getWidth();
            }

            //get aspect
            float aspect = (float) mHeight / (float) mWidth;

            int bmpWidth = aWidth;
            int bmpHeight = (int) (bmpWidth * aspect + 0.5f);
            if (mComposeInfo == null) {
                return;
            }

            if (bmpHeight < 1 || bmpWidth < 1) {
                bmpWidth = mWidth;
                bmpHeight = mHeight;
            }

            if (bmpHeight < 1 || bmpWidth < 1)
                return;

            Bitmap mOutputBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mOutputBitmap);


            Rect old_rect = null;
            // A drawable with no intrinsic size, such as a ColorDrawable, is stretched over the
            // whole output. A sized drawable is cropped to the output's aspect, and a tiled one is
            // first rendered at view size so its tiles match the preview.
            if (mBackgroundDrawable != null) {
                int offset_x = 0, offset_y = 0;
                int intrinsicWidth = mBackgroundDrawable.getIntrinsicWidth();
                int intrinsicHeight = mBackgroundDrawable.getIntrinsicHeight();

                if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                    old_rect = mBackgroundDrawable.copyBounds();
                    mBackgroundDrawable.setBounds(0, 0, bmpWidth, bmpHeight);
                    mBackgroundDrawable.draw(canvas);

                    if (mBackgroundDrawable != null) {
                        mBackgroundDrawable.setBounds(old_rect);
                    }

                } else {
                    // Compares aspect ratios by cross-multiplying instead of dividing: a drawable
                    // wider than the output is cropped horizontally, otherwise vertically.
                    // Example: 1000 x 500 against a 1080 x 1350 output gives 1000 x 1350 > 1080 x
                    // 500, so offset_x is used.
                    if (intrinsicWidth * bmpHeight > bmpWidth * intrinsicHeight) {
                        offset_x = (int) LayoutUtils.scaleOffset(intrinsicWidth, (float) bmpWidth / bmpHeight, intrinsicWidth, 0.5f);
                    } else {
                        offset_y = (int) LayoutUtils.scaleOffset(intrinsicWidth, (float) bmpHeight / bmpWidth, intrinsicHeight, 0.5f);
                    }

                    int saved_count = canvas.getSaveCount();
                    canvas.save();
                    old_rect = mBackgroundDrawable.copyBounds();

                    if (mBackgroundDrawable instanceof BitmapDrawable) {
                        if (((BitmapDrawable) mBackgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {
                            Bitmap temp = null;

                            if (mBackgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                                temp = Bitmap.createBitmap(getWidth(), getHeight(),
                                        Bitmap.Config.ARGB_8888);
                            } else {
                                temp = Bitmap.createBitmap(getWidth(), getHeight(),
                                        Bitmap.Config.RGB_565);
                            }
                            Canvas cvs = new Canvas(temp);
                            mBackgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                            mBackgroundDrawable.draw(cvs);
                            canvas.drawBitmap(temp, null, new Rect(0, 0, bmpWidth, bmpHeight), null);

                            canvas.restoreToCount(saved_count);

                            if (temp != null && !temp.isRecycled()) {
                                temp.recycle();
                                temp = null;
                            }

                        } else {
                            Bitmap temp = null;

                            if (mBackgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                                temp = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                                        Bitmap.Config.ARGB_8888);
                            } else {
                                temp = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                                        Bitmap.Config.RGB_565);
                            }
                            Canvas cvs = new Canvas(temp);
                            mBackgroundDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            mBackgroundDrawable.draw(cvs);
                            canvas.drawBitmap(temp, new Rect(offset_x, offset_y,
                                    intrinsicWidth - offset_x, intrinsicHeight - offset_y),
                                    new Rect(0, 0, bmpWidth, bmpHeight), null);

                            canvas.restoreToCount(saved_count);

                            if (temp != null && !temp.isRecycled()) {
                                temp.recycle();
                                temp = null;
                            }
                        }
                    } else {
                        mBackgroundDrawable.setBounds(0, 0, bmpWidth, bmpHeight);
                        mBackgroundDrawable.draw(canvas);
                        canvas.restoreToCount(saved_count);
                    }
                }
            }

            // Restores the drawable's on-screen bounds so the live background view is unaffected
            // by the output pass.
            if (old_rect != null) {
                if (mBackgroundDrawable != null) {
                    mBackgroundDrawable.setBounds(old_rect);
                }
            }

            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            //draw photos
            for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                Rect rect = mComposeInfo.getCollageInfo().get(i).GetRect(aspect);
                Rect desRect = getLayoutPosition(bmpWidth, rect);
                int photoWidth = desRect.right - desRect.left;
                int photoHeight = desRect.bottom - desRect.top;

                Bitmap bmp = m_vws[i].getDisplayImage(photoWidth, photoHeight);
                if (bmp != null) {
                    canvas.drawBitmap(bmp, null, desRect, paint);
                    bmp.recycle();
                }
            }


            //draw frame
            if (mFrameView != null) {
                Bitmap sBmp = mFrameView.getBitmap();
                if (sBmp != null && !sBmp.isRecycled()) {
                    canvas.drawBitmap(sBmp, null, new Rect(0, 0, aWidth, bmpHeight), new Paint());
                    if (!sBmp.isRecycled()) {
                        sBmp.recycle();
                    }
                }
            }

            //draw sticker
            Bitmap sBmp = sfcView_faces.getResultBitmap();
            canvas.drawBitmap(sBmp, new Rect(0, 0, sBmp.getWidth(), sBmp.getHeight()), new Rect(0, 0, aWidth, bmpHeight), null);

            if (!sBmp.isRecycled()) {
                sBmp.recycle();
            }

            if (outputlistener != null) {
                outputlistener.onOutputImageFinish(mOutputBitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            if (outputlistener != null) {
                outputlistener.onOutputImageFinish(null);
            }
        }
    }

    public int getCollageHeight() {
        return mHeight;
    }

    public int getCollageWidth() {
        return mWidth;
    }

    /**
     * Requires a template; the width comes straight from it.
     */
    public int getFrameWidth() {
        return mComposeInfo.getFrameWidth();
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Dismisses the popup and drops the reference only when it is showing.
     */
    public void resetPopupWindow() {
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            popupwindow = null;
        }
    }

    /**
     * Builds a 150 x 70 dp popup from the item layout; any touch on its content dismisses it, and
     * showing it is left to the caller.
     */
    public void initmPopupWindowView() {

        // // 获取自定义布局文件的视图
        customView = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_popview_item,
                null);
        // // 创建PopupWindow实例,150,70(dp)分别是宽度和高度
        int width = DisplayUtil.dp2px(getContext(), 150);
        int height = DisplayUtil.dp2px(getContext(), 70);
        popupwindow = new PopupWindow(customView, width, height);
        // // 自定义view添加触摸事件
        customView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetPopupWindow();
                return false;
            }
        });

    }

    /**
     * Flipping vertically and then rotating by 180 degrees gives a horizontal mirror of the
     * selected photo.
     */
    public class MirrorImgOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            doReversal(180);
        }

    }

    public class RotateImgOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            doRotation(90);
        }
    }

    public class FilterImgOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
                popupwindow = null;
            }

            if (filterListener != null) {
                if (filter_bottom_bar == null) {
                    filter_bottom_bar = new FilterBarView(mContext, mResourceBmp);
                    filterListener.addFilterBar(filter_bottom_bar);
                    filter_bottom_bar.setOnFilterBarViewListener(new FilterBarView.OnFilterBarViewListener() {

                        @Override
                        public void resourceFilterChanged(org.obvivex.sysresource.resource.WBRes res, String packageId, int groupIndex, int resIndex) {
                            if (res != null) {
                                FilterTypeRes resTmp = (FilterTypeRes) res;
                                setFilter(resTmp);
                            }
                        }

                        @Override
                        public void onFilterBarDisappear() {
                            m_vSel.setDrowRectangle(false);
                            if (filter_bottom_bar != null) {
                                filter_bottom_bar.dispose();
                                filterListener.removeFilterBar(filter_bottom_bar);
                                filter_bottom_bar = null;
                            }
                            if (popupwindow != null && popupwindow.isShowing()) {
                                popupwindow.dismiss();
                                popupwindow = null;
                            }
                        }
                    });
                } else {
                    filter_bottom_bar.dispose();
                    filterListener.removeFilterBar(filter_bottom_bar);
                    filter_bottom_bar = null;
                }
            }
        }
    }

    /**
     * Rotates the selected cell's source and makes the rotated copy its new source, then rotates
     * the filtered copy too and rekeys it under the new source so the filter survives. The pivot
     * has no effect on the result, since createBitmap places the transformed bounds at the origin.
     * The new source is stored before the old one is recycled.
     */
    public void doRotation(float value) {
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }

        Bitmap sorBitmap = getViewBitmap(m_vSel);
        Bitmap rBitmap = null;

        if (sorBitmap != null) {
            rBitmap = mSrc2FilterMap.get(sorBitmap);
        }

        if (sorBitmap == null) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(value, getWidth() / 2, getHeight() / 2);
        // For 90 degrees, width and height trade places: a 1200 x 800 source becomes 800 x 1200.
        Bitmap newBitmap = Bitmap.createBitmap(sorBitmap, 0, 0, sorBitmap.getWidth(), sorBitmap.getHeight(), matrix, true);

        setViewBitmap(newBitmap, "");

        if (rBitmap != null) {
            mSrc2FilterMap.remove(sorBitmap);
        }
        if (!sorBitmap.isRecycled()) {
            sorBitmap.recycle();
        }

        if (rBitmap != null) {
            Matrix matrix2 = new Matrix();
            matrix2.postRotate(value, getWidth() / 2, getHeight() / 2);
            Bitmap rNewBitmap = Bitmap.createBitmap(rBitmap, 0, 0, rBitmap.getWidth(), rBitmap.getHeight(), matrix2, true);
            setPictureImageBitmapNoReset(rNewBitmap);
            mSrc2FilterMap.put(newBitmap, rNewBitmap);
            if (!rBitmap.isRecycled()) {
                rBitmap.recycle();
            }
        }

        mResourceBmp = getSelBitmap();
    }

    /**
     * Mirrors the selected cell's source with a vertical flip plus the given rotation, and carries
     * the filtered copy over under the new source in the same way as doRotation.
     */
    public void doReversal(float value) {
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }

        Bitmap sorBitmap = getViewBitmap(m_vSel);
        Bitmap rBitmap = null;

        if (sorBitmap != null) {
            rBitmap = mSrc2FilterMap.get(sorBitmap);
        }

        if (sorBitmap == null) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
        matrix.postRotate(value, getWidth() / 2, getHeight() / 2);
        Bitmap newBitmap = Bitmap.createBitmap(sorBitmap, 0, 0, sorBitmap.getWidth(), sorBitmap.getHeight(), matrix, true);
        if (rBitmap != null) {
            mSrc2FilterMap.remove(sorBitmap);
        }
        if (!sorBitmap.isRecycled()) {
            sorBitmap.recycle();
        }

        setViewBitmap(newBitmap, "");

        if (rBitmap != null) {
            Matrix matrix2 = new Matrix();
            matrix2.postScale(1, -1, getWidth() / 2, getHeight() / 2);
            matrix2.postRotate(value, getWidth() / 2, getHeight() / 2);
            Bitmap rNewBitmap = Bitmap.createBitmap(rBitmap, 0, 0, rBitmap.getWidth(), rBitmap.getHeight(), matrix2, true);
            setPictureImageBitmapNoReset(rNewBitmap);
            mSrc2FilterMap.put(newBitmap, rNewBitmap);
            if (!rBitmap.isRecycled()) {
                rBitmap.recycle();
            }
        }

        mResourceBmp = getSelBitmap();
    }

    /**
     * 删除对应图片
     */
    public void deleteItem() {
        try {
            int selIndex = m_vSel.getIndex();
            if (bmps.size() > 1) {
                bmps.remove(selIndex);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Lays the view out at the given size and draws it into a new ARGB bitmap; the view must have
     * layout params for the log line.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Log.v("lb", "LayoutParams width = " + v.getLayoutParams().width + " height = " + v.getLayoutParams().height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, width, height);
        v.draw(c);

        return b;
    }

    /**
     * Stores the rotation and applies it to every template cell; failures, for example with no
     * template, are ignored.
     */
    public void setRotationDegree(int aDegree) {
        try {
            for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                if (mComposeInfo.getCollageInfo().size() >= 1) {
                    mRotation = aDegree;
                    m_vws[i].setRotationDegree(aDegree);
                    m_vws[i].invalidate();
                    m_vws[i].setVisibility(View.VISIBLE);

                } else {
                    m_vws[i].setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a semi-transparent copy of the selected source centred on the touch point, 160 dp wide
     * with its height following the source's shape. Example: a 1000 x 1500 source gives hv 1.5, so
     * the preview is 1.5 times as tall as it is wide. setAlpha(int) takes 0 to 255, so 160 is
     * about 63% opaque.
     */
    public void setCurMoveView(int pX, int pY) {

        Bitmap bmp = m_vSel.getSrcBitmap();
        float hv = 1.0f;
        if (bmp != null && !bmp.isRecycled()) {
            hv = (float) bmp.getHeight() / (float) bmp.getWidth();
        }
        float value = DisplayUtil.dp2px(mContext, 160);
        int w = (int) value;
        int h = (int) (value * hv);

        curMoveImageView.getLayoutParams().width = w;
        curMoveImageView.getLayoutParams().height = h;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) curMoveImageView.getLayoutParams();
        params.leftMargin = pX - w / 2;
        params.topMargin = pY - h / 2;

        curMoveImageView.setAlpha(160);

        moveViewParent.setVisibility(View.VISIBLE);
        curMoveImageView.setImageBitmap(bmp);

        curMoveImageView.requestLayout();

        curMoveImageView.invalidate();
    }

    /**
     * Records the selected cell as the swap source, along with its bitmap, and arms the swap.
     */
    public void setOriginalView() {
        m_vSelOri = m_vSel;
        setOriginalBitmap(m_vSelOri);
        imgExchanger = true;
    }


    /**
     * Looks up the cell's source in bmps, and stores null when the cell lies past the end of the
     * list.
     */
    private void setOriginalBitmap(View pView) {
        if (m_vws != null && bmps != null) {
            for (int i = 0; i < m_vwCount; i++) {
                if (pView == m_vws[i]) {
                    if (i < bmps.size()) {
                        m_vOriginalBitmap = bmps.get(i);
                    } else {
                        m_vOriginalBitmap = null;
                    }
                    break;
                }
            }
        }
    }


    /**
     * Swaps the photos of the long-press source cell and the target cell. Each cell is shown the
     * other's filtered copy, or its source when there is none. In bmps, m_vOriginalBitmap carries
     * the values across: with source A at index a and B at index b, bmps[b] becomes A and then
     * bmps[a] becomes B. mSrc2FilterMap stays keyed by the source bitmaps, so filtered copies move
     * with them. Dropping onto the source cell itself only disarms the swap.
     */
    private void ExchangeImage(View pSelView) {
        if (imgExchanger) {

            imgExchanger = false;
            if (pSelView != m_vSelOri) {
                e_2.logEventWithParam("collage", "drag_photo", "function_click");

                LibMaskImageViewTouch curSel = (LibMaskImageViewTouch) pSelView;
                LibMaskImageViewTouch oriSel = m_vSelOri;

                m_vOriginalBitmap = getViewBitmap(m_vSelOri);
                Bitmap newBitmap = getViewBitmap(pSelView);

                Bitmap oldFilterBitmap = getViewBitmapFiltered(m_vSelOri);
                Bitmap newFilterBitmap = getViewBitmapFiltered(pSelView);

                if (oldFilterBitmap != null) {

                    curSel.setImageBitmap(oldFilterBitmap, true, null, mMaxZoom);
                }

                this.setExchangeViewBitmap(pSelView);
                curSel.setlongclickEnable(false);

                if (newFilterBitmap != null) {
                    oriSel.setImageBitmap(newFilterBitmap, true, null, mMaxZoom);
                }

                m_vOriginalBitmap = newBitmap;
                this.setExchangeViewBitmap(m_vSelOri);

                imgExchanger = false;
                curSel.setDrowRectangle(true);
            }
        }
    }

    /**
     * Moves the existing handles to the points of the selected cell's updated template. Handles
     * are matched by the index stored in their tag, and each handle's tag is replaced by the new
     * point object, which inherits the drag limits computed at touch-down.
     */
    private void changeTouchImagePosition() {
        List<LibCollageInfo.LibCollageTouchPoint> lstTouchPoints = m_vSel.getCollageInfo().getTouchCollagePoints();
        if (lstTouchPoints.size() > 0) {

            float aspect = (float) mHeight / (float) mWidth;
            float adapterScaleX = (float) mWidth / 3060.0f;
            float adapterScaleY = (float) mHeight / (3060.0f * aspect);
           int index = 0;
            for (LibCollageInfo.LibCollageTouchPoint point : lstTouchPoints) {
                Point p = point.getTouchPoint();
                for (int j = 0; j < lstTouchImageViews.size(); j++) {
                    ImageView imgView = lstTouchImageViews.get(j);
                    LibCollageInfo.LibCollageTouchPoint collageTouchPoint = (LibCollageInfo.LibCollageTouchPoint) imgView.getTag();
                    if (collageTouchPoint.getIndex() == index) {
                        FrameLayout.LayoutParams containerLayoutParam = new FrameLayout.LayoutParams(imageWidth, imageWidth);

                        // x uses width / 3060 and y uses scaleY times aspect, which is height /
                        // 3060, minus half the handle. Example: a 720 x 1080 collage, point (1530,
                        // 1530) and a 100-pixel handle give margins 310 and 490.
                        float x = p.x * adapterScaleX - imageWidth / 2.0f;
                        float y = p.y * adapterScaleY * aspect - imageWidth / 2.0f;
                        containerLayoutParam.setMargins((int) (x), (int) (y), 0, 0);
                        containerLayoutParam.gravity = Gravity.LEFT;
                        point.setIndex(index);
                        point.setPointMaxValue(collageTouchPoint.getPointMaxValue());
                        point.setPointMinValue(collageTouchPoint.getPointMinValue());
                        imgView.setTag(point);
                        imgView.setLayoutParams(containerLayoutParam);

                    }
                }
                index++;
            }
        }
    }


    /**
     * Rebuilds the handles for every touch point of the selected cell, numbering the points in
     * list order. Touch state 0 gets the left-right icon, any other state gets the up-down icon.
     * m_vSel and its collage info must be set.
     */
    private void setTouchImage() {
        List<LibCollageInfo.LibCollageTouchPoint> lstTouchPoints = m_vSel.getCollageInfo().getTouchCollagePoints();
        touchimglayout.removeAllViews();
        lstTouchImageViews.clear();
        if (lstTouchPoints.size() > 0) {

            float aspect = (float) mHeight / (float) mWidth;
            float adapterScaleX = (float) mWidth / 3060.0f;
            float adapterScaleY = (float) mHeight / (3060.0f * aspect);

            int index = 0;
            for (LibCollageInfo.LibCollageTouchPoint point : lstTouchPoints) {
                Point p = point.getTouchPoint();
                point.setIndex(index);
                ImageView imgView = new ImageView(getContext());
                FrameLayout.LayoutParams containerLayoutParam = new FrameLayout.LayoutParams(imageWidth, imageWidth);
                float x = p.x * adapterScaleX - imageWidth / 2.0f;
                float y = p.y * adapterScaleY * aspect - imageWidth / 2.0f;
                containerLayoutParam.setMargins((int) (x), (int) (y), 0, 0);
                containerLayoutParam.gravity = Gravity.LEFT;
                if (point.getTouchState() == 0) {
                    imgView.setImageResource(R.drawable.collage_img_drop_leftright);
                } else {
                    imgView.setImageResource(R.drawable.collage_img_drop_updown);
                }
                imgView.setTag(point);
                imgView.setOnTouchListener(new ImgDragOnTouchListener());
                lstTouchImageViews.add(imgView);
                touchimglayout.addView(imgView, containerLayoutParam);
                index++;
            }
        }
    }

    private void clearTouchImage() {
        touchimglayout.removeAllViews();
        lstTouchImageViews.clear();
    }

    /**
     * Resizes cells while a handle is held. A handle press sets mDrogOnTouchDown and dragView, and
     * the handle's listener returns false; since a plain ImageView does not consume touches, the
     * gesture then falls through to this layout listener. Each move converts the pixel delta into
     * template units and moves the dividing line in every template cell.
     */
    public class LayoutDragOnTouchListener implements OnTouchListener {

        int lastX = 0;
        int lastY = 0;
        int contextwidth;
        int contextheight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            try {
                if (!mDrogOnTouchDown) {
                    return false;
                }

                if (dragView == null) {
                    return false;
                }

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (v == null) {
                            break;
                        }
                        int CollageHeight = v.getHeight();
                        int CollageWidth = v.getWidth();

                        if (dragView != null && (dragView.getTag() != null)) {
                            LibCollageInfo.LibCollageTouchPoint touchPoint = (LibCollageInfo.LibCollageTouchPoint) dragView.getTag();
                            List<LibCollageInfo> lstCollageInfo = mComposeInfo.getCollageInfo();
                            // Pixels per template unit. Example: width 720 with inner 30 and outer
                            // 20 gives 720 / 3040, about 0.237, so a 10-pixel move becomes 42
                            // units.
                            float wScale = CollageWidth / (3060.0f - lstCollageInfo.get(0).getInnerFrameWidth() * 2 + lstCollageInfo.get(0).getOutFrameWidth() * 2);
                            float hScale = CollageHeight / (3060.0f - lstCollageInfo.get(0).getInnerFrameWidth() * 2 + lstCollageInfo.get(0).getOutFrameWidth() * 2);
                            if (touchPoint.getTouchState() == 0) {
                                int val = ((int) event.getX() - lastX);
                                int x = (int) (val / (wScale));
                                if (x > 0) {
                                    // A line is moved only while its new position stays strictly
                                    // inside the limits set at touch-down, which stops a cell from
                                    // collapsing.
                                    if ((touchPoint.getTouchPoint().x + x) < touchPoint.getPointMaxValue()) {
                                        for (int j = 0; j < lstCollageInfo.size(); j++) {
                                            lstCollageInfo.get(j).createNewPoint(touchPoint.gethLineMode(), 0, x);
                                        }
                                    }
                                } else {
                                    if ((touchPoint.getTouchPoint().x + x) > touchPoint.getPointMinValue()) {
                                        for (int j = 0; j < lstCollageInfo.size(); j++) {
                                            lstCollageInfo.get(j).createNewPoint(touchPoint.gethLineMode(), 0, x);
                                        }
                                    }
                                }
                            } else {
                                int val = ((int) event.getY() - lastY);
                                int y = (int) (val / (hScale));
                                if (y > 0) {
                                    if ((touchPoint.getTouchPoint().y + y) < touchPoint.getPointMaxValue()) {
                                        for (int j = 0; j < lstCollageInfo.size(); j++) {
                                            lstCollageInfo.get(j).createNewPoint(touchPoint.getvLineMode(), 1, y);
                                        }
                                    }
                                } else {
                                    if ((touchPoint.getTouchPoint().y + y) > touchPoint.getPointMinValue()) {
                                        for (int j = 0; j < lstCollageInfo.size(); j++) {
                                            lstCollageInfo.get(j).createNewPoint(touchPoint.getvLineMode(), 1, y);
                                        }
                                    }
                                }
                            }
                            // Relayout after every step; lastX and lastY are then updated so the
                            // next delta counts only the new movement.
                            changeLayout(1, mInnerWidth, mOuterWidth);
                        }
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mDrogOnTouchDown = false;
                        break;
                }
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            } catch (Exception ex) {
                System.out.println("error:" + ex.getMessage());
            }
            return false;
        }

    }

    /**
     * On press, marks the handle as dragged and computes how far its line may move. The allowed
     * range starts at ±3060 and is narrowed to the tightest limits any cell reports, then stored
     * as absolute limits on the point, pulled in by the frame width on each side. Release clears
     * the drag state.
     */
    public class ImgDragOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mDrogOnTouchDown = true;
                        dragView = v;
                        LibCollageInfo.LibCollageTouchPoint touchPoint = (LibCollageInfo.LibCollageTouchPoint) dragView.getTag();
                        minAreaValue = -3060;
                        maxAreaValue = 3060;
                        // narrow the drag range to the area allowed by every collage cell
                        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                            if (mComposeInfo.getCollageInfo().size() >= 1) {
                                LibCollageInfo compose = mComposeInfo.getCollageInfo().get(i);
                                if (touchPoint.getTouchState() == 0) {
                                    touchPoint = compose.getPointArea(touchPoint.gethLineMode(), 0, touchPoint);
                                } else {
                                    touchPoint = compose.getPointArea(touchPoint.getvLineMode(), 1, touchPoint);
                                }
                                if (touchPoint.getAreaMinValue() > minAreaValue) {
                                    minAreaValue = touchPoint.getAreaMinValue();
                                }
                                if (touchPoint.getAreaMaxValue() < maxAreaValue) {
                                    maxAreaValue = touchPoint.getAreaMaxValue();
                                }
                            }
                        }
                        int frameWidth = mComposeInfo.getCollageInfo().get(0).getInnerFrameWidth()
                                + mComposeInfo.getCollageInfo().get(0).getOutFrameWidth();
                        if (touchPoint.getTouchState() == 0) {
                            // Example: point x 1530, area -500 to +800 and frame width 50 give a
                            // maximum of 2280 and a minimum of 1080.
                            touchPoint.setPointMaxValue(touchPoint.getTouchPoint().x + maxAreaValue - frameWidth);
                            touchPoint.setPointMinValue(touchPoint.getTouchPoint().x + minAreaValue + frameWidth);
                        } else {
                            touchPoint.setPointMaxValue(touchPoint.getTouchPoint().y + maxAreaValue - frameWidth);
                            touchPoint.setPointMinValue(touchPoint.getTouchPoint().y + minAreaValue + frameWidth);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mDrogOnTouchDown = false;
                        dragView = null;
                        break;
                }
            } catch (Exception ex) {
                System.out.println("error:" + ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Only BitmapDrawable backgrounds own a bitmap to recycle; other drawables are left alone.
     */
    private void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * A tiled bitmap becomes the view's background so it repeats across the view, while any other
     * drawable is set as image content. The previous drawable is not released here.
     */
    public void setSquareBackground(Drawable drawable) {
        mBackgroundDrawable = drawable;

        if (mBackgroundDrawable instanceof BitmapDrawable) {
            Shader.TileMode tileMode = ((BitmapDrawable) mBackgroundDrawable).getTileModeX();
            if (tileMode == Shader.TileMode.REPEAT) {
                img_bg.setImageDrawable(null);
                setBackground16(img_bg, mBackgroundDrawable);
            } else {
                setBackground16(img_bg, null);
                img_bg.setImageDrawable(mBackgroundDrawable);
            }
        } else {
            setBackground16(img_bg, null);
            img_bg.setImageDrawable(mBackgroundDrawable);
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackground16(ImageView container, Drawable draw) {
        container.setBackground(draw);
    }

    /**
     * Double clicks are forwarded unchanged to every spreader.
     */
    @Override
    public void onDoubleClicked() {
        if (stickerStateCallSpreaders != null) {
            for (StickerCallback spreader : stickerStateCallSpreaders) {
                spreader.onDoubleClicked();
            }
        }
    }

    /**
     * Deletes the selected sticker from the canvas, removes its group name from the sticker
     * record, and recycles its bitmap if addSticker or addPhotoOnPhoto registered it. The event is
     * then forwarded to the spreaders; errors are printed.
     */
    @Override
    public void editButtonClicked() {
        try {
            if (mCurrentFace != null) {
                if (sfcView_faces != null) {
                    sfcView_faces.removeSelectedSticker();
                }
                if (mCurrentFace instanceof CollageOnlineSticker) {
                    String stickerGruoupName = ((CollageOnlineSticker) mCurrentFace).stickerGroupName;
                    if (!TextUtils.isEmpty(stickerGruoupName)) {
                        CollageStickerPoints.removeSticker(stickerGruoupName);
                    }
                }
                Bitmap bitmap = mCurrentFace.getBitmap();
                for (int i = 0; i < stickerBitmapList.size(); i++) {
                    if (bitmap == stickerBitmapList.get(i)) {
                        stickerBitmapList.remove(bitmap);
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
                mCurrentFace = null;
            }

            if (stickerStateCallSpreaders != null) {
                for (StickerCallback spreader : stickerStateCallSpreaders) {
                    spreader.editButtonClicked();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStickerChanged() {

    }

    /**
     * Only tracks the touched sticker so a later edit-button click knows which one to delete;
     * nothing is forwarded.
     */
    @Override
    public void onImageDown(Sticker currentFace) {
        mCurrentFace = currentFace;
    }

    @Override
    public void stickerSelected(Sticker currentFace) {
        mCurrentFace = currentFace;
        if (stickerStateCallSpreaders != null) {
            for (StickerCallback spreader : stickerStateCallSpreaders) {
                spreader.stickerSelected(currentFace);
            }
        }
    }

    @Override
    public void noStickerSelected() {
        mCurrentFace = null;
        if (stickerStateCallSpreaders != null) {
            for (StickerCallback spreader : stickerStateCallSpreaders) {
                spreader.noStickerSelected();
            }
        }
    }

    public void addStickerStateCallSpreader(StickerCallback stickerStateCallSpreader) {
        if (stickerStateCallSpreaders != null) {
            stickerStateCallSpreaders.add(stickerStateCallSpreader);
        }
    }

    public void clearStickerStateCallSpreader() {
        if (stickerStateCallSpreaders != null) {
            stickerStateCallSpreaders.clear();
        }
    }

    public void setFilterOnClickListener(onFilterClickListener listener) {
        this.filterListener = listener;
    }

    /**
     * Hosts the filter bar; it must be set before the filter button is used, since the bar is
     * created only when a listener exists.
     */
    public onFilterClickListener filterListener;

    public void setItemOnClickListener(OnViewItemClickListener listener) {
        this.listener = listener;
    }

    public static interface onFilterClickListener {
        public void addFilterBar(RelativeLayout layout);

        public void removeFilterBar(RelativeLayout layout);

    }

    public static interface OnViewItemClickListener {
        public void onCollageViewItemClick(View view, int index, int x, int y, int width, int height);
    }

    public interface OnItemClickListener {
        public void ItemClick(View view, String filename);
    }

    public OnItemClickListener mItemlistener;

    public interface OnItemLongClickListener {
        public void ItemLongClick(View view, int sourceid, String filename);

        public void itemLongClickUp();
    }

    public OnItemLongClickListener mItemLonglistener;

    public interface onOutputImageListener {
        void onOutputImageFinish(Bitmap bmp);
    }

    public interface OnAllFiltersChange {
        void onCompleted();
    }


    public interface onPhotoEditorClickListener {
        public void addEditorBar(RelativeLayout layout);

        public void removeEditorBar(RelativeLayout layout);

    }

    public onPhotoEditorClickListener mPhotoEditorClickListener;

    /**
     * Never takes the gesture from the cells; while in long mode it watches the events instead.
     * Moves update the preview and outline the cell under the finger in red. Release swaps with
     * that cell, outlines it green, selects it, shows its handles and notifies the long-click
     * listener. Extra-finger events hide the preview.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int actInt = event.getActionMasked();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int moveViewIndex = -1;
        if (isLongMode) {
            switch (actInt) {
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:
                    setCurMoveView(x, y);
                    int moveIndex = getLongUpPointFromViewIndex(x, y);
                    setSelectIndexRectColor(moveIndex, Color.RED);
                    break;
                case MotionEvent.ACTION_UP: {
                    moveViewIndex = getLongUpPointFromViewIndex(x, y);
                    moveViewParent.setVisibility(View.GONE);
                    curMoveImageView.setImageBitmap(null);

                    if (moveViewIndex != -1) {
                        ExchangeImage(m_vws[moveViewIndex]);
                        setSelectIndexRectColor(moveViewIndex, Color.GREEN);
                        m_vSel = m_vws[moveViewIndex];
                        setTouchImage();
                    }

                    if (mItemLonglistener != null)
                        mItemLonglistener.itemLongClickUp();
                    isLongMode = false;
                    imgExchanger = false;
                }
                break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                default:
                    moveViewParent.setVisibility(View.GONE);
                    curMoveImageView.setImageBitmap(null);
                    break;
            }
        }
        return false;
    }

    /**
     * 设置当前所以Item View的颜色
     *
     * @param currentIndex
     * @param color
     */
    public void setSelectIndexRectColor(int currentIndex, int color) {
        for (int i = 0; i < bitmaps.size(); i++) {
            if (i == currentIndex) {
                m_vws[i].setDrawLineMode(color);
                m_vws[i].setDrowRectangle(true);
            } else {
                m_vws[i].setDrawLineMode(Color.WHITE);
                m_vws[i].setDrowRectangle(false);
            }
            m_vws[i].invalidate();
        }
    }

    private int curDownIndex = -1;

    /**
     * Returns the first cell among those with a bitmap whose area contains the point, skipping the
     * long-press source and curDownIndex, or -1 when none matches.
     */
    public int getLongUpPointFromViewIndex(int x, int y) {
        for (int i = 0; i < bitmaps.size(); i++) {
            if (m_vws[i].isInViewArea(x, y)) {
                if (i != curDownIndex) {
                    if (m_vws[i] != m_vSelOri) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public void showFrameContact(boolean isFrameLayerShow) {
        if (isFrameLayerShow) {
            (mFrameView).setVisibility(VISIBLE);
        } else {
            (mFrameView).setVisibility(INVISIBLE);
        }
    }

    public void clearDrowRectangle() {
        for (int j = 0; j < m_vwCount; j++) {
            m_vws[j].setDrowRectangle(false);
        }
    }


    public DragSnapView getDragSnapView() {
        return dragSnapView;
    }

    /**
     * Removes the free-puzzle stickers and makes one cell visible for each bitmap.
     */
    public void changeToTemplateCollage() {
        if (sfcView_faces.canvasHelper != null) {
            sfcView_faces.canvasHelper.stickerManager.clearStickersOnlyFreePuzzle();
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            m_vws[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a sticker whose base size comes from viewWidth, scaled to a third of the view's width
     * and offset by a third of the view's width and height. Example: a 900-pixel-wide view and a
     * 300-pixel-wide sticker give scale 1.0 and an offset of 300 to the right. The group name is
     * recorded so editButtonClicked can remove it.
     */
    public void addSticker(Bitmap pathFile, String name) {


        CollageOnlineSticker sticker = new CollageOnlineSticker(viewWidth);
        sticker.stickerGroupName = name;
        if (!TextUtils.isEmpty(name)) {
            CollageStickerPoints.recordSticker(name);
        }

        sticker.setBitmap(pathFile);

        float scale = getWidth() / 3.0f / sticker.getWidth();

        Matrix translateMt = new Matrix();
        Matrix rotateMT = new Matrix();
        Matrix scaleMt = LayoutUtils.createScaleMatrix(scale, scale);
        translateMt.postTranslate(getWidth() / 3.0f,
                getHeight() / 3.0f);

        stickerBitmapList.add(pathFile);
        sfcView_faces.addSticker(sticker, rotateMT, translateMt, scaleMt);
        final StickerCanvasHelper stickerHelper = sfcView_faces.canvasHelper;
        if (stickerHelper != null) {
            stickerHelper.stickerManager.cancelSelected();

        }
        sfcView_faces.invalidate();
    }


    /**
     * Same placement as addSticker, but adds a bordered sticker flagged as a free-puzzle bitmap,
     * which changeToTemplateCollage later removes; no group name is recorded.
     */
    public void addPhotoOnPhoto(Bitmap pathFile) {


        Sticker sticker = new Sticker(viewWidth);
        sticker.setIsFreePuzzleBitmap(true);
        sticker.setIsShowBorder(true);
        sticker.setBitmap(pathFile);

        float scale = getWidth() / 3.0f / sticker.getWidth();

        Matrix translateMt = new Matrix();
        Matrix rotateMT = new Matrix();
        Matrix scaleMt = LayoutUtils.createScaleMatrix(scale, scale);
        translateMt.postTranslate(getWidth() / 3.0f,
                getHeight() / 3.0f);

        stickerBitmapList.add(pathFile);
        sfcView_faces.addSticker(sticker, rotateMT, translateMt, scaleMt);
        final StickerCanvasHelper stickerHelper = sfcView_faces.canvasHelper;
        if (stickerHelper != null) {
            stickerHelper.stickerManager.cancelSelected();

        }
        sfcView_faces.invalidate();
    }

    public int getStickerCount() {
        int count = 0;
        if (sfcView_faces != null) {
            count = sfcView_faces.getStickersCount();
        }
        return count;
    }

    /**
     * 清除当前选中状态
     */
    public void clearViewDrawRectangle() {
        if (m_vSel != null) {
            m_vSel.setDrowRectangle(false);
            m_vSel.setDrawLineMode(Color.WHITE);

            clearTouchImage();
        }
    }

    /**
     * Clears every cell, then recycles and empties the bitmaps passed to setCollageImages, and
     * resets the radius; the background, stickers and filter map are kept. Cells are cleared first
     * so none of them draws a recycled bitmap.
     */
    public void restCollageView() {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].clear();
        }
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            bitmaps.clear();
        }
        radius = 0;

    }

    /**
     * Full teardown: clears the cells, recycles the cell, background, processed and carried-over
     * bitmaps, removes all stickers, recycles every filtered copy, disposes the frame layer, and
     * finally resets the background to plain white.
     */
    public void restCollageViewAndClearBitmap() {
        for (int i = 0; i < m_vwCount; i++) {
            LibMaskImageViewTouch pStickerView = m_vws[i];
            if (pStickerView != null) {
                pStickerView.clear();
            }

        }

        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            bitmaps.clear();
        }


        if (img_bg != null) img_bg.setBackground(null);

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        backgroundBitmap = null;

        if (mProcessedBitmap != null) {
            if (!mProcessedBitmap.isRecycled()) {
                mProcessedBitmap.recycle();
            }
            mProcessedBitmap = null;
        }
        if (mBackgroundDrawable instanceof BitmapDrawable) {
            img_bg.setImageDrawable(null);
            img_bg.setBackground(null);
            recycleDrawable(mBackgroundDrawable);
        }
        if (picBitmap != null) {
            if (!picBitmap.isRecycled()) {
                picBitmap.recycle();
            }
            picBitmap = null;
        }

        if (m_vOriginalBitmap != null) {
            if (!m_vOriginalBitmap.isRecycled()) {
                m_vOriginalBitmap.recycle();
            }
            m_vOriginalBitmap = null;
        }

        if (borderView != null) {
            borderView = null;
        }

        if (sfcView_faces != null) {
            if (sfcView_faces.canvasHelper != null) {
                sfcView_faces.canvasHelper.stickerManager.clearStickers();
            }
        }

        for (Map.Entry<Bitmap, Bitmap> entry : mSrc2FilterMap.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        mSrc2FilterMap.clear();
        mFrameView.dispose();
        // Runs last so mBackgroundDrawable, whose bitmap may have been recycled above, is replaced
        // by a fresh white ColorDrawable.
        noBg();
    }

}
