/*
 * A full-screen editor that loads an image from the "crop_url" intent extra into a crop view and
 * lets the user rotate it with a ruler and pick an aspect-ratio preset. The user then saves a JPEG
 * crop to a cache file or leaves without one. Ruler slides and scale changes rotate or measure the
 * image through GestureCropImageView and flash a size label. The radio group switches the ratio
 * and the freestyle flag on OverlayView, and moves the highlighted icon between buttons. Click and
 * ruler listeners are attached in onLoadComplete, so the cancel and OK buttons only respond once
 * the image has loaded.
 */
package com.bramerel.suit.square.widget.crop;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;


/**
 * Implements both listener interfaces itself, so the cancel and OK image views and the ratio radio
 * group all report back to this activity.
 */
public class CutEditActivity extends FragmentActivityTemplate implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private static final String TAG="CutEditActivity";
    private UCropView ucv_content;
    private GestureCropImageView gciv_content;
    private ImageView iv_cancel;
    private ImageView iv_ok;
    private RuleView rv_rotate_angle;
    private MyHorizontalScrollView hor_scrollview;
    /**
     * Source image taken from the launching intent; when it is null nothing is loaded and no crop
     * target is set.
     */
    private Uri imgUri;
    /**
     * File URI in the cache directory where the cropped JPEG is written; the same URI is passed
     * back to the caller on success.
     */
    private Uri cropImageSavePath;
    private OverlayView ov_layer;
    /**
     * Built lazily on the first back press and then reused; onDestroy dismisses it.
     */
    private AlertDialog backConfirmDialog;
    /**
     * Shows "width x height" after each scale or rotation change, then fades out over two seconds.
     */
    private TextView tv_crop_wh;
    RadioButton rb_cut_ori;
    RadioButton rb_cut_free;
    RadioButton rb_cut_gold;
    RadioButton rb_cut_oneone;
    RadioButton rb_cut_fourthree;
    RadioButton rb_cut_threefour;
    RadioButton rb_cut_sixteennine;
    RadioButton rb_cut_ninesixteen;
    /**
     * Pixel size of the source image read from its header in onCreate; both stay 0 when that read
     * fails, and the label then shows 0x0.
     */
    private int srcWidth=0;
    private int srcHeight=0;
    /**
     * Logs instead of throwing when the dialog is null or already hidden, so it can be called
     * unconditionally from onDestroy.
     */
    private void dismissAlertDialog(AlertDialog alertDialog) {
        if(alertDialog != null) {
            if(alertDialog.isShowing()) {
                alertDialog.dismiss();
            }else{
                Log.i(TAG, "the dialog that dismissed is not showing");
            }
        }else {
            Log.i(TAG, "the dialog that dismissed is null");
        }
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout,
     * and before onCreate configures gciv_content and ov_layer.
     */
    private void init() {
        ucv_content=findViewById(R.id.ucv_content);
        iv_cancel=findViewById(R.id.iv_cancel);
        iv_ok=findViewById(R.id.iv_ok);
        rv_rotate_angle=findViewById(R.id.rv_rotate_angle);
        hor_scrollview=findViewById(R.id.hor_scrollview);
        tv_crop_wh=findViewById(R.id.tv_crop_wh);
        // The crop image view and the overlay both come from the UCropView container rather than
        // from the layout directly.
        gciv_content=ucv_content.getCropImageView();
        ov_layer=ucv_content.getOverlayView();
        // Load, rotate and scale events from the image view are routed to mTransformListener
        // below.
        gciv_content.setTransformImageListener(mTransformListener);
        RadioGroup rg_cut_mode=findViewById(R.id.rg_cut_mode);
        rb_cut_ori=findViewById(R.id.rb_cut_ori);
        rb_cut_free=findViewById(R.id.rb_cut_free);
        rb_cut_gold=findViewById(R.id.rb_cut_gold);
        rb_cut_oneone=findViewById(R.id.rb_cut_oneone);
        rb_cut_fourthree=findViewById(R.id.rb_cut_fourthree);
        rb_cut_threefour=findViewById(R.id.rb_cut_threefour);
        rb_cut_sixteennine=findViewById(R.id.rb_cut_sixteennine);
        rb_cut_ninesixteen=findViewById(R.id.rb_cut_ninesixteen);

        List<RadioButton> radioButtonList=new ArrayList<RadioButton>();

        radioButtonList.add(rb_cut_ori);
        radioButtonList.add(rb_cut_free);
        radioButtonList.add(rb_cut_gold);
        radioButtonList.add(rb_cut_oneone);
        radioButtonList.add(rb_cut_fourthree);
        radioButtonList.add(rb_cut_threefour);
        radioButtonList.add(rb_cut_sixteennine);
        radioButtonList.add(rb_cut_ninesixteen);

        // Shrinks each button's icon to about 77% of its natural size; for example, a 78 px wide
        // icon gets bounds 60 px wide.
        for(RadioButton rb : radioButtonList) {
            Drawable[] drawables = rb.getCompoundDrawables();

            // Index 1 of getCompoundDrawables is the top drawable, so every ratio button must
            // declare a top icon or this line throws.
            Rect r = new Rect(0, 0, (int)(drawables[1].getMinimumWidth()/1.3f), (int)(drawables[1].getMinimumHeight()/1.3f));

            drawables[1].setBounds(r);
            // setCompoundDrawables uses the bounds set above rather than the intrinsic size, which
            // is why the bounds are applied first.
            rb.setCompoundDrawables(null, drawables[1], null, null);
        }
        radioButtonList.clear();

        rg_cut_mode.setOnCheckedChangeListener(this);

        hor_scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The ruler reads its position from this scroll view, and onScrollChanged below forwards
        // each scroll to it.
        rv_rotate_angle.setHorizontalScrollView(hor_scrollview);
        gciv_content.setTargetAspectRatio(0f);
        // Free mode is the starting selection, so lastRadioButtonId is seeded with its id to let
        // setLastViewCommon restore it when another ratio is picked.
        lastRadioButtonId=R.id.rb_cut_free;
        rb_cut_free.setTextColor(getResources().getColor(R.color.new_home_bg_color));
        Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.free_selector);
        // The selected look is the same icon recoloured by getXfermodeSelectedBitmap, sized the
        // same way as the unselected icons.
        Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
        Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

        d.setBounds(r);

        rb_cut_free.setCompoundDrawables(null, d, null, null);

    }

    /**
     * Called by the crop image view; only onLoadComplete and onScale change the UI, while the
     * failure and rotate callbacks just log.
     */
    private TransformImageView.TransformImageListener mTransformListener=new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the bitmap is ready.
            ucv_content.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            Log.i(TAG,"onLoadComplete");
            // The cancel and OK buttons are wired only here, so taps before the load completes
            // have no effect.
            iv_cancel.setOnClickListener(CutEditActivity.this);
            iv_ok.setOnClickListener(CutEditActivity.this);
            // Registers the ruler handler again, with the same angle mapping as in onCreate, but
            // wrapped in a try block.
            rv_rotate_angle.onChangedListener(new RuleView.onChangedListener() {
                @Override
                public void onSlide(float smallScaleValue) {
                    try{
                        gciv_content.cancelAllAnimations();
                        // ruler value 9 is the centre; map it to an angle between -45 and 45 degrees
                        float lastAngle;
                        // Worked values: 13.5 gives (4.5/9)*45 = 22.5 degrees; 4.5 gives
                        // 4.5/9*45-45 = -22.5; 0 gives -45 and 18 gives 45. Both branches give 0
                        // at exactly 9, so the mapping has no jump at the centre.
                        if(smallScaleValue-9f>=0f){
                            lastAngle=(smallScaleValue-9f)/9f*45f;
                        }else{
                            lastAngle=smallScaleValue/9f*45f-45f;
                        }
                        float currentAngle = gciv_content.getCurrentAngle();
                        // postRotate is relative, so the difference turns the image to the
                        // absolute ruler angle; for example, current 10 and target 22.5 rotate it
                        // by 12.5 degrees.
                        gciv_content.postRotate(lastAngle-currentAngle);
                        float currentScale = gciv_content.getCurrentScale();
                        tv_crop_wh.setVisibility(View.VISIBLE);
                        // Divides the source size by the current zoom; for example, 4000x3000 at
                        // scale 2 shows "2000x1500".
                        tv_crop_wh.setText(((int)(srcWidth/currentScale))+"x"+((int)(srcHeight/currentScale)));
                        // Fades the label from opaque to transparent over 2000 ms; its visibility
                        // is set back to VISIBLE before each fade.
                        ObjectAnimator.ofFloat(tv_crop_wh,"alpha",1f,0f).setDuration(2000).start();
                        // After rotating, the image is moved or scaled back so it covers the crop
                        // rectangle again.
                        gciv_content.setImageToWrapCropBounds();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forwards every horizontal scroll to the ruler so it can turn scroll offsets into
            // slide values.
            hor_scrollview.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                    rv_rotate_angle.setScrollerChanged(scrollX,scrollY,oldX,oldY);
                }
            });

            // Puts the ruler back on its centre mark, which the mapping above turns into 0
            // degrees.
            rv_rotate_angle.setDefaultScaleValue(9f);
        }

        @Override
        public void onLoadFailure(Exception e) {
            Log.i(TAG,"onLoadFailure : " + e.getMessage());
        }

        @Override
        public void onRotate(float currentAngle) {
            Log.i(TAG,"onRotate: " + currentAngle);
        }

        // Fires for pinch zoom as well as automatic scaling, so the size label updates on both.
        @Override
        public void onScale(float currentScale) {
            Log.i(TAG,"onScale: " + currentScale);
            tv_crop_wh.setVisibility(View.VISIBLE);
            tv_crop_wh.setText(((int)(srcWidth/currentScale))+"x"+((int)(srcHeight/currentScale)));
            ObjectAnimator.ofFloat(tv_crop_wh,"alpha",1f,0f).setDuration(2000).start();
        }
    };

    /**
     * Rotating by minus the current angle brings the image back to 0 degrees.
     */
    private void resetRotation() {
            float currentAngle = gciv_content.getCurrentAngle();
            gciv_content.postRotate(-currentAngle);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_edit);
        init();
        // Returns null when the extra is missing, in which case the whole setup block is skipped.
        imgUri=getIntent().getParcelableExtra("crop_url");
        if(imgUri!=null){
            try {
                gciv_content.setMaxBitmapSize(0);
                // Lets the user zoom up to ten times the minimum scale.
                gciv_content.setMaxScaleMultiplier(10f);
                gciv_content.setImageToWrapCropBoundsAnimDuration(500);
                // Freestyle is on at start to match the initially selected free mode;
                // onCheckedChanged toggles it afterwards.
                ov_layer.setFreestyleCropEnabled(true);
                ov_layer.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
                ov_layer.setCircleDimmedLayer(false);
                ov_layer.setShowCropFrame(true);
                ov_layer.setCropFrameColor(getResources().getColor(R.color.color_default_crop_frame));
                ov_layer.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_frame_stoke_width));
                ov_layer.setShowCropGrid(true);
                // Two rows and two columns of grid lines are drawn inside the crop frame.
                ov_layer.setCropGridRowCount(2);
                ov_layer.setCropGridColumnCount(2);
                ov_layer.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
                ov_layer.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

                gciv_content.setTargetAspectRatio(0f);
                gciv_content.setScaleEnabled(true);
                // Rotation gestures are off, so the ruler is the only way to rotate the image.
                gciv_content.setRotateEnabled(false);
                // Caps the saved crop at 720 by 1280 pixels.
                gciv_content.setMaxResultImageSizeX(720);
                gciv_content.setMaxResultImageSizeY(1280);
                // The millisecond timestamp gives each editing session its own cache file name.
                cropImageSavePath=Uri.fromFile(new File(getCacheDir(), "SquareArt_" +System.currentTimeMillis()+ ".jpg"));
                // Starts loading; onLoadComplete or onLoadFailure on mTransformListener reports
                // the outcome.
                gciv_content.setImageUri(imgUri,cropImageSavePath);
                rv_rotate_angle.setDefaultScaleValue(9f);
                // read the source image size without decoding its pixels
                BitmapFactory.Options options = null;
                try {
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                    InputStream input = resolver.openInputStream(imgUri);
                    // openInputStream can return null, and then options stays null.
                    if (input != null) {
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(input, null, boundsOptions);
                        input.close();
                        options = boundsOptions;
                    }
                } catch (Exception e) {
                }

                // If the bounds could not be read, this assignment throws, the outer catch logs
                // it, and both size fields keep 0.
                srcWidth=options.outWidth;
                srcHeight=options.outHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registered before loading finishes; the angle and label logic matches the handler in
        // onLoadComplete.
        rv_rotate_angle.onChangedListener(new RuleView.onChangedListener() {
            @Override
            public void onSlide(float smallScaleValue) {
                gciv_content.cancelAllAnimations();
                 float lastAngle;
                    if(smallScaleValue-9f>=0f){
                        lastAngle=(smallScaleValue-9f)/9f*45f;
                    }else{
                        lastAngle=smallScaleValue/9f*45f-45f;
                    }

                    float currentAngle = gciv_content.getCurrentAngle();
                    gciv_content.postRotate(lastAngle-currentAngle);

                    float currentScale = gciv_content.getCurrentScale();
                tv_crop_wh.setVisibility(View.VISIBLE);
                tv_crop_wh.setText(((int)(srcWidth/currentScale))+"x"+((int)(srcHeight/currentScale)));
                ObjectAnimator.ofFloat(tv_crop_wh,"alpha",1f,0f).setDuration(2000).start();
                    gciv_content.setImageToWrapCropBounds();

            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses the back-confirm dialog before the window goes away; a dialog still showing
        // after the activity is destroyed leaks its window.
        dismissAlertDialog(backConfirmDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the confirmation dialog instead of finishing directly; only its
        // positive button ends the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackConfirmDialog();
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running image animations while the activity is not visible.
        if (gciv_content != null) {
            gciv_content.cancelAllAnimations();
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.iv_cancel){
            setResult(RESULT_CANCELED,null);
            finish();
        }else if(id==R.id.iv_ok){
            // Crops to JPEG at quality 90; the callback finishes the activity only on success and
            // leaves the editor open after a failure.
            gciv_content.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                    Intent data=new Intent();
                    // Returns the cache URI chosen in onCreate under "result_path", not the
                    // resultUri passed to the callback.
                    data.putExtra("result_path",cropImageSavePath);
                    setResult(RESULT_OK,data);
                    finish();
                }

                @Override
                public void onCropFailure(Throwable t) {
                    t.printStackTrace();
                    // The user stays in the editor after a failed crop and can try again.
                    Toast.makeText(CutEditActivity.this, "failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showBackConfirmDialog() {
        // Creates the dialog only once; later back presses show the same instance again.
        if (backConfirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.square_back_message));
            builder.setPositiveButton(R.string.dialog_ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming leaves with RESULT_CANCELED, the same result as the
                            // cancel button.
                            dialog.dismiss();
                            setResult(RESULT_CANCELED,null);
                            finish();
                        }
                    });
            builder.setNegativeButton(R.string.dialog_cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            backConfirmDialog = builder.create();
        }
        backConfirmDialog.show();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which every non-transparent pixel takes
     * the highlight colour and keeps its alpha. It recycles the input, so callers must not use the
     * bitmap they passed in. Null or already recycled input returns null.
     */
    public Bitmap getXfermodeSelectedBitmap(Bitmap oldBitmap){

        if(oldBitmap == null || oldBitmap.isRecycled() || oldBitmap.isRecycled()) return null;
        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap.getWidth(), oldBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The original is drawn first so its alpha becomes the mask for the SRC_IN colour fill.
        canvas.drawBitmap(oldBitmap, 0,0, null);
        // tint the opaque pixels with the highlight color
        canvas.drawColor(getResources().getColor(R.color.new_home_bg_color), PorterDuff.Mode.SRC_IN);
        // The input bitmap is released once its copy is drawn.
        oldBitmap.recycle();
        return newBitmap;
    }

    /**
     * Id of the button whose icon is currently highlighted; 0 until init sets it to the free
     * button.
     */
    int lastRadioButtonId=0;
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any ratio change recentres the ruler, matching the resetRotation call at the end.
        rv_rotate_angle.setDefaultScaleValue(9f);
        if(checkedId==R.id.rb_cut_ori){

            // Both the original and free presets pass ratio 0; they differ only in the freestyle
            // flag set after the branches.
            gciv_content.setTargetAspectRatio(0f);

            // When the id is already highlighted, the ratio is still applied but the method
            // returns here, so the freestyle flag, rotation reset and re-wrap below are skipped.
            if(lastRadioButtonId==R.id.rb_cut_ori){

                return;
            }
            // Restores the old button before lastRadioButtonId is overwritten; reversing these
            // lines would leave the old icon highlighted.
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_ori;
            rb_cut_ori.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ori_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_ori.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_free){

            gciv_content.setTargetAspectRatio(0f);

            if(lastRadioButtonId==R.id.rb_cut_free){
                return;
            }
            setLastViewCommon(lastRadioButtonId);

            lastRadioButtonId=R.id.rb_cut_free;
            rb_cut_free.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.free_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_free.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_gold){
            // Width divided by height, so 0.618 gives a crop taller than it is wide.
            gciv_content.setTargetAspectRatio(0.618f);

            if(lastRadioButtonId==R.id.rb_cut_gold){

                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_gold;
            rb_cut_gold.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ori_gold);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_gold.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_oneone){
            gciv_content.setTargetAspectRatio(1f);

            if(lastRadioButtonId==R.id.rb_cut_oneone){

                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_oneone;
            rb_cut_oneone.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.oneone_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_oneone.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_fourthree){
            // Ratios are width over height; 4f/3f is about 1.333 and 3f/4f below it is 0.75.
            gciv_content.setTargetAspectRatio(4f/3f);
            if(lastRadioButtonId==R.id.rb_cut_fourthree){
                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_fourthree;
            rb_cut_fourthree.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.fourthree_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);
            rb_cut_fourthree.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_threefour){
            gciv_content.setTargetAspectRatio(3f/4f);
            if(lastRadioButtonId==R.id.rb_cut_threefour){
                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_threefour;
            rb_cut_threefour.setTextColor(getResources().getColor(R.color.new_home_bg_color));

            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.threefour_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_threefour.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_sixteennine){
            gciv_content.setTargetAspectRatio(16f/9f);
            if(lastRadioButtonId==R.id.rb_cut_sixteennine){
                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_sixteennine;
            rb_cut_sixteennine.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.sixteennine_selector);
            Drawable d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_sixteennine.setCompoundDrawables(null, d, null, null);
        }else if(checkedId==R.id.rb_cut_ninesixteen){
            gciv_content.setTargetAspectRatio(9f/16f);
            if(lastRadioButtonId==R.id.rb_cut_ninesixteen){
                return;
            }
            setLastViewCommon(lastRadioButtonId);
            lastRadioButtonId=R.id.rb_cut_ninesixteen;
            rb_cut_ninesixteen.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ninesixteen_selector);
            Drawable    d=new BitmapDrawable(getResources(), getXfermodeSelectedBitmap(startBp));
            Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

            d.setBounds(r);

            rb_cut_ninesixteen.setCompoundDrawables(null, d, null, null);
        }

        // Only free mode lets the user drag the crop frame freely; every fixed ratio and the
        // original preset lock it.
        if (checkedId == R.id.rb_cut_free) {
            ov_layer.setFreestyleCropEnabled(true);

        }else{
            ov_layer.setFreestyleCropEnabled(false);

        }

        // Rotation goes back to 0 degrees, matching the ruler reset at the top of this method.
        resetRotation();
        // Refits the image to the new crop rectangle so it still covers the frame after the ratio
        // and rotation change.
        gciv_content.setImageToWrapCropBounds();


    }

    // restores the unselected look of the previously checked button
    private void setLastViewCommon(int lastRadioButtonId) {
        // An id of -1 skips the restore entirely; any id that matches none of the eight buttons
        // changes nothing.
        if(lastRadioButtonId!=-1){
            if(lastRadioButtonId==R.id.rb_cut_ori){
                rb_cut_ori.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ori_selector);
                // The plain decoded icon is used without recolouring, and its text colour goes
                // back to white, which is the unselected look.
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_ori.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_free){
                rb_cut_free.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.free_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_free.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_gold){
                rb_cut_gold.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ori_gold);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_gold.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_oneone){
                rb_cut_oneone.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.oneone_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_oneone.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_fourthree){
                rb_cut_fourthree.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.fourthree_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_fourthree.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_threefour){
                rb_cut_threefour.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.threefour_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_threefour.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_sixteennine){
                rb_cut_sixteennine.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.sixteennine_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_sixteennine.setCompoundDrawables(null, d, null, null);
            }else if(lastRadioButtonId==R.id.rb_cut_ninesixteen){
                rb_cut_ninesixteen.setTextColor(getResources().getColor(R.color.white));
                Bitmap startBp=BitmapFactory.decodeResource(getResources(), R.drawable.ninesixteen_selector);
                Drawable    d=new BitmapDrawable(getResources(), startBp);
                Rect r = new Rect(0, 0, (int)(d.getMinimumWidth()/1.3f), (int)(d.getMinimumHeight()/1.3f));

                d.setBounds(r);

                rb_cut_ninesixteen.setCompoundDrawables(null, d, null, null);
            }
        }
    }
}
