/*
 * Hosts an image-cropping screen inside a FrameLayout: it inflates a layout, takes the crop image
 * view and its overlay from a container, and wires a rotation ruler, a radio group of aspect
 * ratios, and cancel and confirm buttons. Construction runs initView and then initImpl. A caller
 * then passes a bitmap through setCropBitmap, and the crop view's load callback turns on the
 * buttons and the ruler. Checking a ratio button swaps the highlighted icon, sets the target ratio
 * and straightens the image. Confirm crops to a PNG and hands its Uri to OnCutViewListener on the
 * main thread; cancel and the back dialog report onCropCancel.
 */
package com.bramerel.suit.square.widget.crop;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.crop.callback.BitmapCropCallback;
import com.bramerel.suit.square.widget.crop.view.GestureCropImageView;
import com.bramerel.suit.square.widget.crop.view.MyHorizontalScrollView;
import com.bramerel.suit.square.widget.crop.view.OverlayView;
import com.bramerel.suit.square.widget.crop.view.RuleView;
import com.bramerel.suit.square.widget.crop.view.TransformImageView;
import com.bramerel.suit.square.widget.crop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own click listener for the two buttons and its own checked-change listener for the
 * ratio group, so both callbacks branch on view ids.
 */
public class CutEditView extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "CutEditView";

    /**
     * Container that owns the crop image view and the overlay; initImpl reads both from it, so it
     * must be found before either is used.
     */
    private UCropView ucv_content;

    private GestureCropImageView gciv_content;

    private OverlayView ov_layer;

    private ImageView iv_cancel;

    private ImageView iv_ok;

    /**
     * Ruler whose value drives rotation: value 9 maps to 0 degrees and each unit is 5 degrees, as
     * traced in onSlide.
     */
    private RuleView rv_rotate_angle;

    /**
     * Shows the source size divided by the current scale; it fades out over two seconds after each
     * update.
     */
    private TextView tv_crop_wh;

    /**
     * Scroll view whose offsets are forwarded to the ruler once the image has loaded.
     */
    private MyHorizontalScrollView hor_scrollview;

    /**
     * Built on the first back press and reused afterwards.
     */
    private AlertDialog backConfirmDialog;

    /**
     * Used to build the back dialog and to find the app's external files directory.
     */
    Context mContext;

    RadioButton rb_cut_ori;
    RadioButton rb_cut_free;
    RadioButton rb_cut_gold;
    RadioButton rb_cut_oneone;
    RadioButton rb_cut_fourthree;
    RadioButton rb_cut_threefour;
    RadioButton rb_cut_sixteennine;
    RadioButton rb_cut_ninesixteen;

    /**
     * Source bitmap size, set by setCropBitmap; it stays 0 until then, so the size label would
     * read 0x0 if shown earlier.
     */
    private int srcWidth = 0;
    private int srcHeight = 0;

    private String cropImageSavePath;

    /**
     * Callbacks to the host: onCropOK receives the Uri of the cropped result, and onCropCancel
     * fires from the cancel button or from the back dialog's positive button.
     */
    public interface OnCutViewListener {
        void onCropOK(Uri uri);

        void onCropCancel();
    }

    OnCutViewListener mCutListener;

    /**
     * Only one listener is held and a later call replaces it; null silences both callbacks because
     * every call site checks for null.
     */
    public void setOnCutViewListener(OnCutViewListener listener) {
        this.mCutListener = listener;
    }

    private Uri imgUri;

    /**
     * Registered on the crop view in initImpl; this field initializer runs after the FrameLayout
     * constructor but before initView, so it is already set when initImpl passes it on.
     */
    private TransformImageView.TransformImageListener mTransformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            Log.i(TAG, "onRotate: " + currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            Log.i(TAG, "onScale: " + currentScale);
            tv_crop_wh.setVisibility(View.VISIBLE);
            // Divides the source size by the current scale, e.g. 1080x1920 at scale 2 shows
            // 540x960; the int cast drops fractions.
            tv_crop_wh.setText(((int) (srcWidth / currentScale)) + "x" + ((int) (srcHeight / currentScale)));

            // The animation restarts from alpha 1, so the label becomes visible again even if an
            // earlier fade left it at 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tv_crop_wh, "alpha", 1.f, 0.f);
            animator.setDuration(2000).start();
        }

        @Override
        public void onLoadComplete() {
            // Animates the container to full opacity over 300 ms with an accelerating curve.
            ucv_content.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            Log.i(TAG, "onLoadComplete");
            // The buttons get their listeners only here, so taps before the image finishes loading
            // do nothing.
            iv_cancel.setOnClickListener(CutEditView.this);
            iv_ok.setOnClickListener(CutEditView.this);
            // Registers a ruler listener like the one in setCropBitmap, but its body is wrapped so
            // any exception is only printed.
            rv_rotate_angle.onChangedListener(new RuleView.onChangedListener() {
                @Override
                public void onSlide(float val) {
                    try {
                        // Cancels pending image animations first, so a wrap animation left from an
                        // earlier slide does not run alongside the new rotation.
                        gciv_content.cancelAllAnimations();
                        // ruler value 9 is 0 degrees, every 9 units away from it is 45 degrees
                        float expectedAngle = 0;
                        // Both branches reduce to 5 * val - 45: val 18 gives 45 degrees, val 4.5
                        // gives -22.5, and val 9 gives 0 either way.
                        if (val >= 9) {
                            expectedAngle = (val - 9) / 9 * 45;
                        } else {
                            expectedAngle = val / 9 * 45 - 45;
                        }
                        float nowAngle = gciv_content.getCurrentAngle();

                        // postRotate is relative, so rotating by the difference from the current
                        // angle lands on the absolute target; e.g. at 10 degrees with a target of
                        // 20 it rotates by 10.
                        gciv_content.postRotate(expectedAngle - nowAngle);
                        float nowScale = gciv_content.getCurrentScale();
                        tv_crop_wh.setVisibility(View.VISIBLE);
                        tv_crop_wh.setText(((int) (srcWidth / nowScale)) + "x" + ((int) (srcHeight / nowScale)));

                        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_crop_wh, "alpha", 1.f, 0.f);
                        animator.setDuration(2000).start();

                        // Called last, after the rotation and the label update, so it acts on the
                        // already rotated image.
                        gciv_content.setImageToWrapCropBounds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forwards scroll offsets so the ruler follows the scroll view it was paired with in
            // initImpl.
            hor_scrollview.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    rv_rotate_angle.setScrollerChanged(l, t, oldl, oldt);
                }
            });
            // Puts the ruler at 9, the zero-degree position.
            rv_rotate_angle.setDefaultScaleValue(9f);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // Load failures are only logged; the buttons and the ruler then never receive
            // listeners from this callback.
            Log.i(TAG, "onLoadFailure : " + e.getMessage());
        }
    };

    /**
     * Every constructor ends in initView, so the layout is inflated however the view is created.
     */
    public CutEditView(Context context) {
        super(context);
        initView(context);
    }


    public CutEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CutEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CutEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Dismisses the dialog only if it exists and is showing; the other two cases are logged and
     * ignored.
     */
    private void dismissAlertDialog(final AlertDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                Log.i(TAG, "the dialog that dismissed is not showing");
            }
        } else {
            Log.i(TAG, "the dialog that dismissed is null");
        }
    }

    /**
     * Must run after inflation, because every lookup targets the inflated children.
     */
    private void initImpl() {
        ucv_content = (UCropView) findViewById(R.id.ucv_content);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_ok = (ImageView) findViewById(R.id.iv_ok);
        rv_rotate_angle = (RuleView) findViewById(R.id.rv_rotate_angle);
        hor_scrollview = (MyHorizontalScrollView) findViewById(R.id.hor_scrollview);
        tv_crop_wh = (TextView) findViewById(R.id.tv_crop_wh);
        // The crop image view and the overlay come from the container rather than from
        // findViewById.
        gciv_content = ucv_content.getCropImageView();
        ov_layer = ucv_content.getOverlayView();
        gciv_content.setTransformImageListener(mTransformListener);

        RadioGroup rg_cut_mode = (RadioGroup) findViewById(R.id.rg_cut_mode);
        rb_cut_ori = (RadioButton) findViewById(R.id.rb_cut_ori);
        rb_cut_free = (RadioButton) findViewById(R.id.rb_cut_free);
        rb_cut_gold = (RadioButton) findViewById(R.id.rb_cut_gold);
        rb_cut_oneone = (RadioButton) findViewById(R.id.rb_cut_oneone);
        rb_cut_fourthree = (RadioButton) findViewById(R.id.rb_cut_fourthree);
        rb_cut_threefour = (RadioButton) findViewById(R.id.rb_cut_threefour);
        rb_cut_sixteennine = (RadioButton) findViewById(R.id.rb_cut_sixteennine);
        rb_cut_ninesixteen = (RadioButton) findViewById(R.id.rb_cut_ninesixteen);

        RadioButton[] rbs = new RadioButton[]{
                rb_cut_ori, rb_cut_free, rb_cut_gold, rb_cut_oneone, rb_cut_fourthree, rb_cut_threefour, rb_cut_sixteennine, rb_cut_ninesixteen
        };
        ArrayList<RadioButton> radioButtons = new ArrayList<>();
        radioButtons.addAll(Arrays.asList(rbs));
        // Index 1 of the compound drawables is the top one; each is shrunk to 1/1.3 of its minimum
        // size, e.g. 130x130 becomes 100x100. setCompoundDrawables uses the bounds as given, hence
        // setBounds first. Every button needs a top drawable, or indexing it fails.
        for (RadioButton radioButton : radioButtons) {
            Drawable[] drawables = radioButton.getCompoundDrawables();
            Rect rect = new Rect(0, 0, (int) (drawables[1].getMinimumWidth() / 1.3f), (int) (drawables[1].getMinimumHeight() / 1.3f));
            drawables[1].setBounds(rect);
            radioButton.setCompoundDrawables(null, drawables[1], null, null);
        }
        radioButtons.clear();

        rg_cut_mode.setOnCheckedChangeListener(this);
        hor_scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_rotate_angle.setHorizontalScrollView(hor_scrollview);

        // The initial state is the free ratio: target ratio 0 and lastRadioButtonId on the free
        // button, matching the highlight drawn below.
        gciv_content.setTargetAspectRatio(0);
        lastRadioButtonId = R.id.rb_cut_free;

        rb_cut_free.setTextColor(getResources().getColor(R.color.new_home_bg_color));
        // The free icon is tinted through getXfermodeSelectedBitmap, which recycles the decoded
        // bitmap it is given.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.free_selector);
        Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
        Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
        drawable1.setBounds(rect1);
        rb_cut_free.setCompoundDrawables(null, drawable1, null, null);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout and findViewById in initImpl can reach them.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.activity_cut_edit, CutEditView.this, true);
        initImpl();
    }


    /**
     * Rotates by the negative of the current angle, which brings the image back to 0 degrees.
     */
    private void resetRotation() {
        float angle = gciv_content.getCurrentAngle();
        gciv_content.postRotate(-angle);
    }

    /**
     * Id of the highlighted ratio button; initImpl sets it to the free button, and
     * onCheckedChanged updates it after restoring the old one.
     */
    int lastRadioButtonId = 0;

    /**
     * Restores a button to its unselected look, with white text and the untinted icon at 1/1.3
     * size. An id of -1, which RadioGroup reports for a cleared selection, leaves everything
     * unchanged, and so does any id not matched below.
     */
    private void setLastViewCommon(int checkedId) {
        if (checkedId == -1) return;
        if (checkedId == R.id.rb_cut_ori) {
            rb_cut_ori.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ori_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_ori.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_free) {
            rb_cut_free.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.free_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_free.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        // The gold button reverts to the ori_gold icon, the same resource onCheckedChanged tints
        // when gold is selected.
        if (checkedId == R.id.rb_cut_gold) {
            rb_cut_gold.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ori_gold));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_gold.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_oneone) {
            rb_cut_oneone.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.oneone_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_oneone.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_fourthree) {
            rb_cut_fourthree.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fourthree_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_fourthree.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_threefour) {
            rb_cut_threefour.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.threefour_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_threefour.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_sixteennine) {
            rb_cut_sixteennine.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.sixteennine_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_sixteennine.setCompoundDrawables(null, drawable1, null, null);
            return;
        }

        if (checkedId == R.id.rb_cut_ninesixteen) {
            rb_cut_ninesixteen.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ninesixteen_selector));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_ninesixteen.setCompoundDrawables(null, drawable1, null, null);
            return;
        }
    }

    /**
     * Builds the dialog once and reuses it: OK dismisses and reports onCropCancel, while Cancel
     * only dismisses.
     */
    private void showBackConfirmDialog() {
        if (backConfirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(getResources().getString(R.string.square_back_message));
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            if (mCutListener != null) {
                                mCutListener.onCropCancel();
                            }
                        }
                    }).setNegativeButton(R.string.dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
            backConfirmDialog = builder.create();
        }
        backConfirmDialog.show();
    }


    /**
     * Returns a tinted copy. The source is drawn into a new ARGB_8888 bitmap of the same size,
     * then the fill color in SRC_IN mode keeps only pixels where the source has alpha, giving a
     * solid silhouette in that color. Null or recycled input yields null.
     */
    public Bitmap getXfermodeSelectedBitmap(Bitmap needCropBitmap) {
        if (needCropBitmap == null || needCropBitmap.isRecycled() || needCropBitmap.isRecycled()) {
            return null;
        }
        Bitmap mBitmap = Bitmap.createBitmap(needCropBitmap.getWidth(), needCropBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawBitmap(needCropBitmap, 0, 0, null);

        //利用颜色和蒙版制造混合效果
        canvas.drawColor(getResources().getColor(R.color.new_home_bg_color), PorterDuff.Mode.SRC_IN);
        // The input is recycled here, so callers must not use it afterwards; the result does not
        // depend on it because it has already been drawn into mBitmap.
        needCropBitmap.recycle();
        return mBitmap;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The ruler returns to 9 for any check, matching the rotation reset done at the end.
        rv_rotate_angle.setDefaultScaleValue(9f);
        if (checkedId == R.id.rb_cut_ori) {
            // Ratio 0 is used for both the ori and the free buttons; they differ only in the
            // freestyle flag set after the chain.
            gciv_content.setTargetAspectRatio(0);
            if (lastRadioButtonId == R.id.rb_cut_ori) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_ori;
            rb_cut_ori.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ori_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_ori.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_free) {
            gciv_content.setTargetAspectRatio(0);
            if (lastRadioButtonId == R.id.rb_cut_free) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_free;
            rb_cut_free.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.free_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_free.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_gold) {
            // Ratios passed across the branches: 0.618, 1, 4/3 (1.3333334f), 3/4, 16/9 and 9/16.
            gciv_content.setTargetAspectRatio(0.618f);
            if (lastRadioButtonId == R.id.rb_cut_gold) return;
            // setLastViewCommon must run before lastRadioButtonId is overwritten, since it reads
            // the old id.
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_gold;
            rb_cut_gold.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ori_gold);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_gold.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_oneone) {
            gciv_content.setTargetAspectRatio(1.0f);
            if (lastRadioButtonId == R.id.rb_cut_oneone) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_oneone;
            rb_cut_oneone.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.oneone_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_oneone.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_fourthree) {
            gciv_content.setTargetAspectRatio(1.3333334f);
            if (lastRadioButtonId == R.id.rb_cut_fourthree) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_fourthree;
            rb_cut_fourthree.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fourthree_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_fourthree.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_threefour) {
            gciv_content.setTargetAspectRatio(0.75f);
            if (lastRadioButtonId == R.id.rb_cut_threefour) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_threefour;
            rb_cut_threefour.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.threefour_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_threefour.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_sixteennine) {
            gciv_content.setTargetAspectRatio(16 / 9f);
            if (lastRadioButtonId == R.id.rb_cut_sixteennine) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_sixteennine;
            rb_cut_sixteennine.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sixteennine_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_sixteennine.setCompoundDrawables(null, drawable1, null, null);
        } else if (checkedId == R.id.rb_cut_ninesixteen) {
            gciv_content.setTargetAspectRatio(9 / 16f);
            if (lastRadioButtonId == R.id.rb_cut_ninesixteen) return;
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId = R.id.rb_cut_ninesixteen;
            rb_cut_ninesixteen.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ninesixteen_selector);
            Drawable drawable1 = new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(bitmap));
            Rect rect1 = new Rect(0, 0, (int) (drawable1.getMinimumWidth() / 1.3f), (int) (drawable1.getMinimumHeight() / 1.3f));
            drawable1.setBounds(rect1);
            rb_cut_ninesixteen.setCompoundDrawables(null, drawable1, null, null);
        }
        // Only the free button allows freestyle resizing of the crop frame.
        ov_layer.setFreestyleCropEnabled(checkedId == R.id.rb_cut_free);
        // Rotation is cleared whenever the ratio changes, and then the image is refitted to the
        // new bounds.
        resetRotation();
        gciv_content.setImageToWrapCropBounds();
    }

    @Override
    public void onClick(View v) {
        // Only reachable after onLoadComplete has attached these listeners.
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            // Cancel reports straight to the host, without the confirmation dialog that the back
            // key shows.
            if (mCutListener != null) {
                mCutListener.onCropCancel();
            }
        } else if (id == R.id.iv_ok) {
            // Requests a PNG at quality 100; the callback receives the result Uri along with
            // offsets and size.
            gciv_content.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {

                @Override
                public void onBitmapCropped(final Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                    // The listener call is posted to a main-looper Handler, so onCropOK runs on
                    // the UI thread whatever thread delivers this callback.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCutListener != null) {
                                mCutListener.onCropOK(resultUri);
                            }
                        }
                    });
                }

                @Override
                public void onCropFailure(Throwable t) {
                    // Failures are printed and shown as a short toast; the host listener is not
                    // told.
                    t.printStackTrace();
                    Toast.makeText(getContext(), "cut failed,very sorry about it!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false even after showing the dialog, so the key event is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键时弹出确认对话框
            showBackConfirmDialog();
        }
        return false;
    }

    /**
     * Configures the crop view and the overlay, builds a fresh output path, and passes both the
     * bitmap and the path to the crop view.
     */
    public void setCropBitmap(final Bitmap needCropBitmap) {
        try {
            // Limits passed: a max bitmap size of 0, scaling up to 10x, and 500 ms for the wrap
            // animation.
            gciv_content.setMaxBitmapSize(0);
            gciv_content.setMaxScaleMultiplier(10.0f);
            gciv_content.setImageToWrapCropBoundsAnimDuration(500L);

            OverlayView overlayView = ov_layer;
            // Freestyle starts enabled, matching the free button that initImpl marks as selected.
            overlayView.setFreestyleCropEnabled(true);
            overlayView.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
            overlayView.setCircleDimmedLayer(false);
            boolean showCropFrame = true;
            overlayView.setShowCropFrame(showCropFrame);
            overlayView.setCropFrameColor(getResources().getColor(R.color.color_default_crop_frame));
            overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_frame_stoke_width));
            overlayView.setShowCropGrid(true);
            overlayView.setCropGridRowCount(2);
            overlayView.setCropGridColumnCount(2);
            overlayView.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
            overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

            gciv_content.setTargetAspectRatio(0);
            gciv_content.setScaleEnabled(true);
            // Rotation gestures are off, so rotation comes only from the ruler.
            gciv_content.setRotateEnabled(false);
            // Caps passed for the result image: 720 wide and 1280 high.
            gciv_content.setMaxResultImageSizeX(720);
            gciv_content.setMaxResultImageSizeY(1280);


            // Builds <external files dir>/tmp/Crop_<millis>.png and creates tmp if it is missing;
            // the trailing-separator check avoids a doubled separator. The millisecond stamp makes
            // names differ between calls made in different milliseconds.
            String path = mContext.getExternalFilesDir(null).getAbsolutePath();
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            path += "tmp";
            File tmpFile = new File(path);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            path += File.separator + "Crop_" + (System.currentTimeMillis()) + ".png";

            cropImageSavePath = path;
            gciv_content.setCropBitmap(needCropBitmap, path);

            rv_rotate_angle.setDefaultScaleValue(9f);

            // Recorded last; if anything above throws, the catch prints it and these keep their
            // previous values, while the ruler listener below is still registered.
            srcWidth = needCropBitmap.getWidth();
            srcHeight = needCropBitmap.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same slide mapping as in onLoadComplete (angle = 5 * val - 45), but without a try block,
        // so exceptions propagate to the ruler.
        rv_rotate_angle.onChangedListener(new RuleView.onChangedListener() {
            @Override
            public void onSlide(float val) {
                gciv_content.cancelAllAnimations();

                float expectedAngle = 0;
                if (val >= 9) {
                    expectedAngle = (val - 9) / 9 * 45;
                } else {
                    expectedAngle = val / 9 * 45 - 45;
                }
                float nowAngle = gciv_content.getCurrentAngle();

                gciv_content.postRotate(expectedAngle - nowAngle);
                float nowScale = gciv_content.getCurrentScale();
                tv_crop_wh.setVisibility(View.VISIBLE);
                tv_crop_wh.setText(((int) (srcWidth / nowScale)) + "x" + ((int) (srcHeight / nowScale)));

                ObjectAnimator animator = ObjectAnimator.ofFloat(tv_crop_wh, "alpha", 1.f, 0.f);
                animator.setDuration(2000).start();

                gciv_content.setImageToWrapCropBounds();
            }
        });
    }
}
