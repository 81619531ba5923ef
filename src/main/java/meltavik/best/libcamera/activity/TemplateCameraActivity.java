/*
 * Runs a camera screen on android.hardware.Camera through a CameraLoader, with separate listener
 * classes that read and change the activity's state through the static accessors at the end. A
 * capture goes from preTakePicture to Camera.takePicture, and the activity's main-thread handler
 * then moves it on by message codes: 22616 takes the next shot of a multi-picture frame, 22359
 * starts a thread that saves the shots, 25700 opens the preview screen and 24672 resets after a
 * failure. savePicture builds one composite bitmap, one cell per shot, reading per-shot lists
 * indexed by picture number minus one, then caches it as a JPEG under getOriCacheName(). onCreate
 * must bind views and decode icons before it restores settings or binds listeners, and onResume
 * opens the camera that onPause releases.
 */
package meltavik.best.libcamera.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.filter.bar.FilterBarApplyListener;
import app.filter.bar.FilterBarBackListener;
import app.filter.bar.FilterBarLikeListener;
import app.frame.BorderFrameRes;
import app.frame.FrameBorderCatalog;
import bitmapfilter.BitmapFilterUtils;
import callback.AutoFocusCallback;
import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.Border.FrameBorderLayer;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.view.TipView;
import meltavik.best.libcamera.view.countdowntimer.ShowMessage;
import meltavik.best.libcamera.view.countdowntimer.TakePictureLightView;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;
import meltavik.best.libcamera.widget.CameraMirrorBottomBar;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;
import meltavik.best.libcamera.widget.filterbar.ViewSelectorFilter;
import mirror.AtTopClickListener;
import prefs.PrefsUtil;
import settings.CameraSettings;

import com.miribex.lib.bitmap.GaltaTecCache;

import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageSmoothFilter;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteFilter;
import org.obvivex.sysresource.resource.WBRes;

/**
 * The camera screen: a live preview of android.hardware.Camera with flash, switch, countdown,
 * shot interval, white balance, exposure, ISO, zoom, HDR, beauty, vignette, frames, mirror and
 * fisheye. The shutter takes one picture per cell of the chosen frame; the pictures are filtered,
 * put together, cached under getOriCacheName() and shown by getPreviewActivity().
 * Subclasses name the screens it opens.
 */
public abstract class TemplateCameraActivity extends AppCompatActivity implements AtTopClickListener {
    /**
     * Intent extra name that carries getOriCacheName() to the preview screen when a capture has
     * been saved.
     */
    public static final String EXTRA_CACHE_KEY = "GaltaTecKey";
    /**
     * Seven ISO labels: entry k is the text of the popup's k-th row and the value given to the
     * k-th ISO listener, and it is compared with the camera's current "iso" parameter to mark the
     * selected row.
     */
    private static final String[] ISO_VALUES = {"auto", "100", "200", "400", "800", "1600", "3200"};

    // capture state, one entry per shot
    public final ArrayList<byte[]> picSrcList = new ArrayList<>();
    /**
     * Per-shot filter type, read at index number-1 by savePicture; a shot with no entry falls back
     * to NOFILTER.
     */
    public final ArrayList<GPUFilterType> bmpFilterType = new ArrayList<>();
    /**
     * Per-shot vignette choice, read like bmpFilterType; a missing entry counts as false.
     */
    public final ArrayList<Boolean> vignetteList = new ArrayList<>();
    /**
     * Per-shot beauty choice, read like bmpFilterType; a missing entry counts as false.
     */
    public final ArrayList<Boolean> beautyList = new ArrayList<>();
    /**
     * Per-shot mirror flag: a true entry makes savePicture flip that shot horizontally after
     * turning it upright. The failure path clears it with the other per-shot lists so the next
     * capture starts again at index 0.
     */
    private final ArrayList<Boolean> pictureFlagList = new ArrayList<>();
    public int curPicCount;
    /**
     * Pictures in one capture, copied from mBorderInfo.gridSize by refreshBorderInfo. savePicture
     * treats values below 1 as 1, and values above 1 turn on the cell overlay and the composite
     * task.
     */
    public int mPicCount = 1;
    /**
     * True while a capture is running; it blocks tap-to-focus and is cleared once saving succeeds
     * or fails.
     */
    public boolean takePicing;
    /**
     * Countdown before the shot, in seconds; 3, 5 and 7 have their own icons, any other value
     * shows the off icon, and setCountDownTimer multiplies it by 1000.
     */
    public int countdown;
    /**
     * Wait in seconds between the shots of a multi-picture frame; 0 takes the next shot at once,
     * while 2 and 4 have their own icons.
     */
    public float mTimerFlag;
    public final BorderInfo mBorderInfo = new BorderInfo();
    public GPUFilterType mGPUFilterType = GPUFilterType.NOFILTER;
    /**
     * Composite being filled cell by cell. It is created for picture 1, or when missing, and
     * recycled and nulled after the last picture is cached. Both the saving thread and
     * updateBorderLayer's task write it.
     */
    private Bitmap composite;
    /**
     * Built by updateBorderLayer but not started there; listeners reach it through getCaptureTask
     * and clearCaptureTask.
     */
    private AsyncTask<Void, Void, Bitmap> captureTask;
    private CameraCountdownTimer countDownTimer;

    // camera
    private CameraLoader cameraLoader;
    /**
     * Bound to the main looper, so onCameraMessage may touch views even when a message is sent
     * from the saving thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onCameraMessage(msg.what);
        }
    };
    /**
     * Supplies the handler and task that hide the zoom bar some time after a tap on the preview.
     */
    private ListenerHolder listenerHolder;
    private int zoomValue;
    /**
     * Cleared through setFocusAvailable; while false, a tap on the preview only shows the zoom
     * bar.
     */
    private boolean focusAvailable = true;
    private String focusMode;
    /**
     * Tap-to-focus switch; onPreviewTapped calls autoFocus only while it is true.
     */
    private boolean autoTapFocus = true;
    private boolean manualFocus;
    private boolean flashOn;
    private boolean screenFlashOn;
    /**
     * Camera parameters read when the ISO popup opens, handed to the ISO listeners through
     * getIsoParameters.
     */
    private Camera.Parameters isoParameters;

    // filters
    private boolean beautyOn;
    /**
     * When false, resetFilter builds no filter chain at all, whatever the type, beauty and
     * vignette settings are.
     */
    private boolean filterEnabled = true;
    private boolean vignetteOn;
    /**
     * Created in restoreSettings only when beauty was on at start; otherwise it stays null until
     * setBeautyFilter, and resetFilter skips it while null.
     */
    private GPUImageSmoothFilter beautyFilter;
    private GPUImageVignetteFilter vignetteFilter;
    /**
     * Chain that resetFilter builds; null when no filter applies, a lone filter unwrapped,
     * otherwise a GPUImageFilterGroup.
     */
    private GPUImageFilter cameraFilter;
    /**
     * Bitmap placed on the album button when message 25443 arrives.
     */
    private Bitmap filteredBitmap;
    private CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_NORMAL;
    /**
     * Mirror layout chosen on the mirror bar; -1 means none, and applyMirror ignores any negative
     * value.
     */
    private int mirrorMode = -1;

    // frames
    private FrameBorderManager.FrameShape frameShape = FrameBorderManager.FrameShape.SQUARE;
    /**
     * Frame layout; its enum name picks the cell grid in cellRect, and together with frameRatio it
     * picks the frame artwork.
     */
    private BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
    /**
     * Width-to-height ratio of the frame; createComposite and updatePreviewLayout treat zero or
     * negative values as 1.
     */
    private float frameRatio = 1.0f;
    /**
     * Only shown in the log line of updateBorderView.
     */
    private boolean frameFlipped;
    /**
     * Catalogue for the current frameShape, replaced by resetFrameItems; frameItems is filled from
     * its frames list.
     */
    private FrameBorderCatalog frameProvider;
    /**
     * BorderFrameRes items shown by FrameAdapter and searched by drawFrameImage; cleared and
     * refilled when the frame family changes.
     */
    private final ArrayList frameItems = new ArrayList();
    /**
     * Created by showFrameBar, so it is null until the frame bar has been opened once.
     */
    private BaseAdapter frameAdapter;
    private View frameRatioBar;
    public FrameBorderLayer frameBorderItems;
    public CameraMirrorBottomBar mirrorBottomBar;
    public CameraFisheyeBottomBar fisheyeBottomBar;
    /**
     * Filter bar while it is shown, null otherwise; removeToolBar releases its selector and clears
     * it.
     */
    private FilterBarView moveAxisBar;

    // views
    public View mToolbarContainer;
    /**
     * Holds the one bar that is open (filter, frame, mirror or fisheye); every show method empties
     * it first through removeToolBar.
     */
    public FrameLayout toolbar;
    /**
     * True while a bar fills the toolbar and the bottom buttons are hidden.
     */
    public boolean show_toolbar;
    public View wb_auto, wb_incandescent, wb_fluorescent, wb_daylight, wb_cloudy_daylight;
    /**
     * The seven ISO rows of the last popup, in ISO_VALUES order; all are null until the popup is
     * first opened.
     */
    private final View[] isoViews = new View[7];
    /**
     * Starting seek bar position, also kept for the listeners.
     */
    public int exposureProgress = 50;
    /**
     * This and the next two fields are measured once after layout by the runnable posted in
     * bindListeners; they stay 0 until it runs.
     */
    public int length_adjustseekbar;
    public int leftMargin_adjustseekbar;
    public int halfLength_num_tv;
    /**
     * Layout params for the exposure number, kept between the exposure listener's callbacks.
     */
    private FrameLayout.LayoutParams numberLayoutParams;
    private SeekBar exposureSeekBar;
    private TextView exposureNumberView;
    private View adjustPanel;
    private ImageView adjustButton, beautyButton, vignetteIcon, hdrButton, hdrTextView, sceneModeIcon,
            steadyOverlayView, timerIcon, flashIcon, borderView;
    private TipView tipView, timerLabel;
    private ShowMessage delayMessageView;
    private TakePictureLightView takePictureLightView;
    private View timerView, zoomBar, previewLayout;
    private SurfaceView surfaceView;

    // icons
    private Bitmap flashAutoBitmap, flashOnBitmap, flashOffBitmap, flashTorchBitmap, noFlashBitmap,
            screenFlashOnBitmap, screenFlashOffBitmap, countdownOffBitmap, countdown3Bitmap,
            countdown5Bitmap, countdown7Bitmap, manualBitmap, interval2Bitmap, interval4Bitmap,
            beautyOnBitmap, beautyOffBitmap, vignetteOnBitmap, vignetteOffBitmap, hdrOnBitmap,
            hdrOffBitmap, hdrTextOnBitmap, adjustOnBitmap, adjustOffBitmap, tapFocusOnBitmap,
            tapFocusOffBitmap, autoBitmap, steadyPhotoBitmap, steadyPhotoBitmapSmall;

    /** Cache key under which the taken picture is handed to the preview screen. */
    public abstract String getOriCacheName();

    /**
     * Activity class for the album button's picture selector; each subclass supplies it.
     */
    public abstract Class getCameraPhotoSelectorActivity();

    /**
     * Activity that openSettings starts.
     */
    public abstract Class getCameraSettingActivity();

    /**
     * Activity started with the cache key once the pictures are saved.
     */
    public abstract Class getPreviewActivity();

    /**
     * Its class name goes to the preview screen as the "ShareActivity" extra.
     */
    public abstract Class getCameraShareActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in order: the layout must be set before findViews, and loadIcons must run
        // before restoreSettings, which puts those bitmaps on the views.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_template_camera);
        loadIcons();
        findViews();
        restoreSettings();
        // CameraLoader becomes the surface holder's callback, so surface creation, changes and
        // destruction reach it.
        cameraLoader = new CameraLoader(this);
        surfaceView.getHolder().addCallback(cameraLoader);
        // Created before any tap can happen, since onPreviewTapped reads its handler and task.
        listenerHolder = new ListenerHolder(this);
        bindListeners();
        // Builds frameProvider first; frameItems is then filled from it, and refreshBorderInfo
        // sets mPicCount from the restored borderType.
        resetFrameItems();
        frameItems.addAll(frameProvider.frames);
        refreshBorderInfo();
    }

    @Override
    protected void onResume() {
        // The loader is sized to the screen before the camera opens; if opening fails, the user
        // sees a toast and the layout and filters are still updated.
        super.onResume();
        cameraLoader.configureCamera(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        if (!cameraLoader.openCamera()) {
            Toast.makeText(getApplicationContext(), "Camera Load fail!", Toast.LENGTH_LONG).show();
        }
        updatePreviewLayout();
        resetFilter();
    }

    @Override
    protected void onPause() {
        // Cancels any running countdown first so it cannot end after the camera has been released,
        // then gives the screen brightness back to the system.
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        cameraLoader.releaseCamera();
        setBrightnessForCamera(false);
    }

    /**
     * Decodes a drawable resource at full size; loadIcons calls it for every icon in each
     * onCreate.
     */
    private Bitmap bmp(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    private void loadIcons() {
        flashAutoBitmap = bmp(R.drawable.camera_flash_auto);
        flashOnBitmap = bmp(R.drawable.camera_flash_on);
        flashOffBitmap = bmp(R.drawable.camera_flash_off);
        flashTorchBitmap = bmp(R.drawable.camera_flash_torch);
        noFlashBitmap = bmp(R.drawable.camera_flash_none);
        screenFlashOnBitmap = bmp(R.drawable.camera_screen_flash_on);
        screenFlashOffBitmap = bmp(R.drawable.camera_screen_flash_off);
        countdownOffBitmap = bmp(R.drawable.camera_countdown_off);
        countdown3Bitmap = bmp(R.drawable.camera_countdown_3);
        countdown5Bitmap = bmp(R.drawable.camera_countdown_5);
        countdown7Bitmap = bmp(R.drawable.camera_countdown_7);
        manualBitmap = bmp(R.drawable.camera_interval_manual);
        interval2Bitmap = bmp(R.drawable.camera_interval_2);
        interval4Bitmap = bmp(R.drawable.camera_interval_4);
        beautyOnBitmap = bmp(R.drawable.camera_beauty_on);
        beautyOffBitmap = bmp(R.drawable.camera_beauty_off);
        vignetteOnBitmap = bmp(R.drawable.camera_vignette_on);
        vignetteOffBitmap = bmp(R.drawable.camera_vignette_off);
        hdrOnBitmap = bmp(R.drawable.camera_hdr_on);
        hdrOffBitmap = bmp(R.drawable.camera_hdr_off);
        hdrTextOnBitmap = bmp(R.drawable.camera_hdr_text_on);
        adjustOnBitmap = bmp(R.drawable.camera_adjust_on);
        adjustOffBitmap = bmp(R.drawable.camera_adjust_off);
        tapFocusOnBitmap = bmp(R.drawable.camera_tap_on);
        tapFocusOffBitmap = bmp(R.drawable.camera_tap_off);
        autoBitmap = bmp(R.drawable.camera_scene_auto);
        steadyPhotoBitmap = bmp(R.drawable.camera_scene_steady);
        steadyPhotoBitmapSmall = bmp(R.drawable.camera_scene_steady_small);
    }

    /**
     * Every view field used later is looked up here, so any method that touches a view needs this
     * to have run first.
     */
    private void findViews() {
        previewLayout = findViewById(R.id.camera_preview_ly);
        surfaceView = findViewById(R.id.camera_surface);
        borderView = findViewById(R.id.img_border);
        takePictureLightView = findViewById(R.id.take_picture_light);
        delayMessageView = findViewById(R.id.delay_message);
        tipView = findViewById(R.id.tip_view);
        timerLabel = findViewById(R.id.timer_label);
        timerView = findViewById(R.id.timer_view);
        timerIcon = findViewById(R.id.img_timer);
        flashIcon = findViewById(R.id.img_flash_flag);
        beautyButton = findViewById(R.id.img_beauty);
        vignetteIcon = findViewById(R.id.img_vignette);
        hdrButton = findViewById(R.id.img_hdr);
        hdrTextView = findViewById(R.id.img_hdr_text);
        sceneModeIcon = findViewById(R.id.img_scene);
        steadyOverlayView = findViewById(R.id.img_steady_small);
        adjustButton = findViewById(R.id.img_adjust);
        adjustPanel = findViewById(R.id.ly_adjust);
        exposureSeekBar = findViewById(R.id.exposure_seekbar);
        exposureNumberView = findViewById(R.id.exposure_num);
        zoomBar = findViewById(R.id.ly_zoom);
        wb_auto = findViewById(R.id.wb_auto);
        wb_incandescent = findViewById(R.id.wb_incandescent);
        wb_fluorescent = findViewById(R.id.wb_fluorescent);
        wb_daylight = findViewById(R.id.wb_daylight);
        wb_cloudy_daylight = findViewById(R.id.wb_cloudy_daylight);
        mToolbarContainer = findViewById(R.id.bottom_buttons);
        toolbar = findViewById(R.id.toolbar);
        takePictureLightView.setBackgroundColor(Color.WHITE);
        delayMessageView.setFontColor(Color.WHITE);
    }

    /**
     * Restores the values saved in CameraSettings and sets every toggle icon to match, so this
     * must run after loadIcons and findViews.
     */
    private void restoreSettings() {
        countdown = CameraSettings.countdown;
        mTimerFlag = CameraSettings.timerFlag;
        beautyOn = CameraSettings.beautyOn;
        vignetteOn = CameraSettings.vignetteEnabled;
        mGPUFilterType = CameraSettings.filterType;
        fisheyeStyle = CameraSettings.fisheyeStyle;
        borderType = CameraSettings.borderType;
        frameRatio = CameraSettings.frameRatio;
        if (beautyOn) {
            // Devices with OpenGL ES 3.0 or newer get the int-argument smoothing filter, the
            // others the float-argument one; applyFilters makes the same choice for each saved
            // picture.
            beautyFilter = CheckBeautyFilter(this) ? new GPUImageSmoothFilter(1) : new GPUImageSmoothFilter(1.0f);
            beautyFilter.setMix2(0.8f);
            beautyFilter.setBeautyLevel(5);
        }
        if (vignetteOn) {
            vignetteFilter = new GPUImageVignetteFilter();
        }
        ((ImageView) findViewById(R.id.count_down)).setImageBitmap(countdown == 3 ? countdown3Bitmap : countdown == 5 ? countdown5Bitmap : countdown == 7 ? countdown7Bitmap : countdownOffBitmap);
        // Only 2 and 4 seconds have icons; 0 or any other interval shows the manual icon.
        timerIcon.setImageBitmap(mTimerFlag == 2f ? interval2Bitmap : mTimerFlag == 4f ? interval4Bitmap : manualBitmap);
        beautyButton.setImageBitmap(beautyOn ? beautyOnBitmap : beautyOffBitmap);
        vignetteIcon.setImageBitmap(vignetteOn ? vignetteOnBitmap : vignetteOffBitmap);
        ((ImageView) findViewById(R.id.img_lightflash)).setImageBitmap(flashOffBitmap);
        ((ImageView) findViewById(R.id.img_tap)).setImageBitmap(tapFocusOnBitmap);
        hdrButton.setImageBitmap(hdrOffBitmap);
        sceneModeIcon.setImageBitmap(autoBitmap);
        adjustButton.setImageBitmap(adjustOffBitmap);
        flashIcon.setImageBitmap(flashOffBitmap);
    }

    /**
     * Wires every control to its listener class; most receive the activity and use the static
     * accessors below.
     */
    private void bindListeners() {
        findViewById(R.id.camera_close).setOnClickListener(new CloseCameraClickListener(this));
        findViewById(R.id.img_lightflash).setOnClickListener(new FlashModeClickListener(this));
        findViewById(R.id.img_switch_camera).setOnClickListener(new SwitchCameraClickListener(this));
        findViewById(R.id.count_down).setOnClickListener(new CountdownClickListener(this));
        timerIcon.setOnClickListener(new TimerClickListener(this));
        findViewById(R.id.img_setting).setOnClickListener(new OpenSettingsClickListener(this));
        findViewById(R.id.img_setting2).setOnClickListener(new DelegatingClickListener(this));
        findViewById(R.id.img_more).setOnClickListener(new ToggleTopBarClickListener(this));
        findViewById(R.id.img_tap).setOnClickListener(new TapFocusClickListener(this));
        hdrButton.setOnClickListener(new HdrToggleClickListener(this));
        sceneModeIcon.setOnClickListener(new SteadyPhotoClickListener(this));
        flashIcon.setOnClickListener(new ToggleImageClickListener(this));
        beautyButton.setOnClickListener(new BeautyToggleClickListener(this));
        vignetteIcon.setOnClickListener(new VignetteClickListener(this));
        adjustButton.setOnClickListener(new ToggleVisibilityClickListener(this));
        findViewById(R.id.img_iso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIsoPopup(v);
            }
        });
        wb_auto.setOnClickListener(new AutoWhiteBalanceClickListener(this));
        wb_incandescent.setOnClickListener(new IncandescentWhiteBalanceClickListener(this));
        wb_fluorescent.setOnClickListener(new FluorescentWbClickListener(this));
        wb_daylight.setOnClickListener(new DaylightWbClickListener(this));
        wb_cloudy_daylight.setOnClickListener(new CloudyDaylightWbClickListener(this));
        exposureSeekBar.setProgress(exposureProgress);
        exposureSeekBar.setOnSeekBarChangeListener(new ExposureSeekBarListener(this, exposureSeekBar.getPaddingLeft()));
        ((SeekBar) findViewById(R.id.zoom_seekbar)).setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        // Listener for touches that land on the adjust panel.
        adjustPanel.setOnTouchListener(new ConstantTouchListener(1));
        findViewById(R.id.img_album).setOnClickListener(new OpenSelectorClickListener(this));
        findViewById(R.id.img_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrameBar();
            }
        });
        findViewById(R.id.img_filter).setOnClickListener(new FilterBarClickListener(this));
        findViewById(R.id.img_mirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMirrorBar();
            }
        });
        findViewById(R.id.img_fisheye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFisheyeBar();
            }
        });
        // The four bottom buttons also share one touch listener besides their click listeners.
        for (int id : new int[]{R.id.img_frame, R.id.img_filter, R.id.img_mirror, R.id.img_fisheye}) {
            findViewById(id).setOnTouchListener(new BottomButtonTouchListener(this));
        }
        findViewById(R.id.camera_shutter).setOnClickListener(new ShutterClickListener(this));
        // Acts only on ACTION_UP and returns true, so the down event is consumed and the rest of
        // the gesture keeps coming here.
        previewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onPreviewTapped();
                }
                return true;
            }
        });
        // Posted so the sizes are read after the seek bar has been laid out; read directly in
        // onCreate they would be 0.
        exposureSeekBar.post(new Runnable() {
            @Override
            public void run() {
                length_adjustseekbar = exposureSeekBar.getWidth();
                leftMargin_adjustseekbar = exposureSeekBar.getLeft();
                halfLength_num_tv = exposureNumberView.getWidth() / 2;
            }
        });
    }

    /** A tap on the preview shows the zoom bar and, in tap-focus mode, focuses once. */
    private void onPreviewTapped() {
        // Removing the task before posting it again means each tap restarts the 2500 ms wait
        // instead of adding another hide.
        zoomBar.setVisibility(View.VISIBLE);
        Handler zoomHandler = listenerHolder.handler;
        zoomHandler.removeCallbacks(listenerHolder.task);
        zoomHandler.postDelayed(listenerHolder.task, 2500L);
        Camera camera = cameraLoader.camera;
        // Focus runs only with a camera, tap focus on, focus allowed and no capture running;
        // autoFocus throws RuntimeException when it fails, and that is logged instead of crashing.
        if (camera != null && autoTapFocus && focusAvailable && !takePicing) {
            try {
                camera.autoFocus(new AutoFocusListener(0));
            } catch (RuntimeException e) {
                Log.e("LibCamera", e.toString());
            }
        }
    }

    /**
     * Gets the codes sent to the main handler.
     */
    private void onCameraMessage(int what) {
        switch (what) {
            case 22616: // next picture of a multi-picture frame
                // Takes the next shot of a frame. takePicture stops the preview, so it is
                // restarted first; with an interval set, the timer view shows and the task runs
                // after mTimerFlag seconds.
                cameraLoader.startPreview();
                if (mTimerFlag != 0f) {
                    timerView.setVisibility(View.VISIBLE);
                    // The delay is the interval in milliseconds, for example 2f gives 2000 ms.
                    handler.postDelayed(new CameraTaskRunnable(new CameraActivityHolder(this), 2), (long) (mTimerFlag * 1000));
                } else {
                    preTakePicture();
                }
                break;
            case 22359: // last picture taken: save them all
                // After the last shot the preview is restarted and decoding, filtering and caching
                // move to a new thread, away from the main thread.
                cameraLoader.startPreview();
                new Thread(new CameraTaskRunnable(new PictureSaveHolder(this), 0)).start();
                break;
            case 25700: // saved
                // Saving succeeded: controls come back and the preview screen reads the picture
                // from the cache under getOriCacheName().
                takePicing = false;
                setEnableView();
                Intent intent = new Intent(this, getPreviewActivity());
                intent.putExtra(EXTRA_CACHE_KEY, getOriCacheName());
                intent.putExtra("ShareActivity", getCameraShareActivity().getName());
                startActivity(intent);
                break;
            case 24672: // saving failed
                // Clearing every per-shot list keeps the next capture from reading this capture's
                // filters, flags or data at index 0.
                takePicing = false;
                pictureFlagList.clear();
                picSrcList.clear();
                bmpFilterType.clear();
                vignetteList.clear();
                beautyList.clear();
                setEnableView();
                Toast.makeText(getApplicationContext(), getString(R.string.take_pic_fail), Toast.LENGTH_SHORT).show();
                break;
            case 25443: // filtered thumbnail ready
                ((ImageView) findViewById(R.id.img_album)).setImageBitmap(filteredBitmap);
                break;
        }
    }

    // ---- capture ----

    public void preTakePicture() {
        Camera camera = cameraLoader.camera;
        if (camera == null) {
            handler.sendEmptyMessage(24672);
            return;
        }
        // Front-camera screen flash turns the screen to full brightness; setEnableView turns it
        // back.
        if (cameraLoader.isFrontCamera() && screenFlashOn) {
            setBrightnessForCamera(true);
        }
        // The shutter sound is on only when the stored setting is exactly "open"; a
        // RuntimeException from the camera is logged and the shot still goes ahead.
        String sound = PrefsUtil.get(getApplicationContext(), "setting", "shutter_sound");
        try {
            camera.enableShutterSound("open".equals(sound));
        } catch (RuntimeException e) {
            Log.e("LibCamera", e.toString());
        }
        Log.i("LibCamera", "preTakePicture");
        // Passes a shutter callback and a JPEG callback but no raw callback.
        camera.takePicture(new ShutterLightListener(this), null, new PictureTakenCallback(this));
    }

    /**
     * Countdown in milliseconds, for example 5 seconds gives 5000; the timer is kept in a field so
     * onPause can cancel it.
     */
    public void setCountDownTimer() {
        delayMessageView.setVisibility(View.VISIBLE);
        countDownTimer = new CameraCountdownTimer(this, countdown * 1000L);
        countDownTimer.start();
    }

    /**
     * Called when the countdown ends; clearing the field stops onPause from cancelling a timer
     * that has already finished.
     */
    public static void onCountdownFinished(TemplateCameraActivity a) {
        a.countDownTimer = null;
        a.delayMessageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the interval view and fires the next shot.
     */
    public static void runScheduledTask(TemplateCameraActivity a) {
        a.timerView.setVisibility(View.INVISIBLE);
        a.preTakePicture();
    }

    /**
     * Decodes one picture, turns it upright, mirrors front-camera pictures when the setting asks,
     * applies the filters chosen for it and draws it into its cell of the frame. The last one puts
     * the finished picture into the cache. Runs on the saving thread.
     */
    public static boolean savePicture(TemplateCameraActivity a, byte[] data, int number) {
        // Null or undecodable data makes the save fail at once, before any composite state
        // changes.
        Bitmap shot = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (shot == null) {
            return false;
        }
        // Picture numbers start at 1, so index i reads the per-shot lists.
        int i = number - 1;
        Camera.CameraInfo info = a.cameraLoader.cameraInfo;
        Matrix matrix = new Matrix();
        // Front cameras turn by 360 minus the sensor orientation, back cameras by the orientation
        // itself; for example, a front sensor at 270 turns 90 and a back sensor at 90 turns 90.
        if (info != null && info.orientation != 0) {
            matrix.postRotate(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 360 - info.orientation : info.orientation);
        }
        // The flip is added after the turn, so it mirrors the upright picture left to right.
        if (i < a.pictureFlagList.size() && a.pictureFlagList.get(i)) {
            matrix.postScale(-1, 1);
        }
        // With nothing to turn or flip, no copy is made; createBitmap can hand back the same
        // object, so the source is recycled only when a new one came back.
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), matrix, true);
            if (turned != shot) shot.recycle();
            shot = turned;
        }
        // Each shot uses the filters recorded when it was taken, with NOFILTER and false for
        // entries that are missing.
        shot = a.applyFilters(shot, i < a.bmpFilterType.size() ? a.bmpFilterType.get(i) : GPUFilterType.NOFILTER,
                i < a.vignetteList.size() && a.vignetteList.get(i), i < a.beautyList.size() && a.beautyList.get(i));
        shot = a.applyMirror(shot);
        shot = a.applyFisheye(shot);
        // For example, a 4-picture frame returns after pictures 1 to 3 with the composite still
        // open, and picture 4 finishes and caches it.
        int count = Math.max(1, a.mPicCount);
        // A new composite is sized from the first shot's width; a later shot arriving with no
        // composite starts a fresh one.
        if (number == 1 || a.composite == null) {
            a.composite = a.createComposite(shot.getWidth());
        }
        RectF cell = cellRect(a.borderType, count, number, a.composite.getWidth(), a.composite.getHeight());
        Canvas canvas = new Canvas(a.composite);
        // Each shot is center-cropped to its cell's ratio, so it fills the cell without being
        // stretched.
        canvas.drawBitmap(shot, centerCrop(shot, cell.width() / cell.height()), cell, new Paint(Paint.FILTER_BITMAP_FLAG));
        shot.recycle();
        if (number < count) {
            return true;
        }
        // Frame artwork goes over the finished picture, then any old cache entry is removed before
        // the JPEG is written.
        a.drawFrameImage(canvas);
        try {
            GaltaTecCache.remove(a.getApplicationContext(), a.getOriCacheName());
            GaltaTecCache.putJPG(a.getApplicationContext(), a.getOriCacheName(), a.composite);
        } catch (IOException e) {
            Log.e("LibCamera", e.toString());
            return false;
        } finally {
            // The composite is recycled and cleared whether or not writing worked, so the next
            // capture always starts a fresh one.
            a.composite.recycle();
            a.composite = null;
        }
        return true;
    }

    /**
     * Width is capped at 1600 and height is width divided by frameRatio; for example, a 3000-wide
     * shot at 4:3 gives 1600 by 1200, and at 0.75 gives 1600 by 2133. Height is never below 1.
     */
    private Bitmap createComposite(int shotWidth) {
        int width = Math.min(shotWidth, 1600);
        float ratio = frameRatio > 0 ? frameRatio : 1.0f;
        return Bitmap.createBitmap(width, Math.max(1, (int) (width / ratio)), Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns the largest centered source rectangle with the given width-to-height ratio; for
     * example, a 4000x3000 picture at ratio 1 gives (500, 0, 3500, 3000) and a 3000x4000 one gives
     * (0, 500, 3000, 3500).
     */
    private static Rect centerCrop(Bitmap bitmap, float ratio) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w / (float) h > ratio) {
            int cw = (int) (h * ratio);
            return new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
        }
        int ch = (int) (w / ratio);
        return new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
    }

    /** Cell of picture number (1-based) in a frame of count pictures. */
    private static RectF cellRect(BorderInfo.BorderType type, int count, int number, int width, int height) {
        // Names starting with SIX are tested before the HORIZONTAL and VERTICAL checks because
        // those names also contain those words; a single picture always gets the whole area.
        int i = number - 1;
        String name = type.name();
        int cols;
        int rows;
        if (count == 1) {
            cols = rows = 1;
        } else if (name.startsWith("SIX_HORIZONTAL")) {
            cols = 3;
            rows = 2;
        } else if (name.startsWith("SIX_VERTICAL")) {
            cols = 2;
            rows = 3;
        } else if (name.contains("HORIZONTAL")) {
            cols = count;
            rows = 1;
        } else if (name.contains("VERTICAL")) {
            cols = 1;
            rows = count;
        } else {
            // Other layouts use a near-square grid: 4 pictures give 2x2 and 3 pictures give 2
            // columns by 2 rows, leaving one cell empty.
            cols = (int) Math.ceil(Math.sqrt(count));
            rows = (int) Math.ceil(count / (float) cols);
        }
        // Cells are filled row by row; for example, picture 3 of 4 in a 1600x1600 composite is
        // column 0, row 1, at (0, 800, 800, 1600).
        float cw = width / (float) cols;
        float ch = height / (float) rows;
        int col = i % cols;
        int row = i / cols;
        return new RectF(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch);
    }

    /**
     * Uses the first catalogue item whose layout matches and whose ratio equals frameRatio
     * exactly, stretches its asset over the whole canvas, and stops there even if the asset cannot
     * be decoded.
     */
    private void drawFrameImage(Canvas canvas) {
        if (frameItems.isEmpty()) return;
        for (Object item : frameItems) {
            BorderFrameRes res = (BorderFrameRes) item;
            if (res.borderType == borderType && res.aspectRatio == frameRatio) {
                Bitmap frame;
                try (java.io.InputStream in = getAssets().open(res.getImageFileName())) {
                    frame = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    frame = null;
                }
                if (frame != null) {
                    canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    frame.recycle();
                }
                return;
            }
        }
    }

    /**
     * Builds new filter objects for each picture, in the order type, beauty, vignette; with none
     * chosen the picture comes back as it is, and a single filter is used without a group.
     */
    private Bitmap applyFilters(Bitmap shot, GPUFilterType type, boolean vignette, boolean beauty) {
        List<GPUImageFilter> filters = new ArrayList<>();
        if (type != null && type != GPUFilterType.NOFILTER) {
            GPUImageFilter f = GPUFilterFactory.createFilterForType(this, type);
            if (f != null) filters.add(f);
        }
        if (beauty) {
            GPUImageSmoothFilter smooth = CheckBeautyFilter(this) ? new GPUImageSmoothFilter(1) : new GPUImageSmoothFilter(1.0f);
            smooth.setMix2(0.8f);
            smooth.setBeautyLevel(5);
            filters.add(smooth);
        }
        if (vignette) {
            filters.add(new GPUImageVignetteFilter());
        }
        if (filters.isEmpty()) {
            return shot;
        }
        GPUImageFilter filter = filters.size() == 1 ? filters.get(0) : new GPUImageFilterGroup(filters);
        return BitmapFilterUtils.filterBitmap(shot, filter, true);
    }

    /** Mirror bar layouts: each draws part of the picture and its reflection. */
    private Bitmap applyMirror(Bitmap src) {
        // Acts only while the mirror family is chosen and a layout has been picked; otherwise the
        // picture passes through unchanged.
        if (frameShape != FrameBorderManager.FrameShape.MIRROR || mirrorMode < 0) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // The output has the source's size; the source is recycled once every part is drawn, so
        // callers must use the returned bitmap.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        switch (mirrorMode) {
            case 0: // whole picture flipped
                drawPart(canvas, src, new Rect(0, 0, w, h), new RectF(0, 0, w, h), true, false, paint);
                break;
            case 1: // left half and its reflection
                // For example, with w = 1000 the left 500 pixels are drawn as they are on the left
                // and flipped into 500 to 1000.
                drawPart(canvas, src, new Rect(0, 0, w / 2, h), new RectF(0, 0, w / 2f, h), false, false, paint);
                drawPart(canvas, src, new Rect(0, 0, w / 2, h), new RectF(w / 2f, 0, w, h), true, false, paint);
                break;
            case 2: // top half and its reflection
                drawPart(canvas, src, new Rect(0, 0, w, h / 2), new RectF(0, 0, w, h / 2f), false, false, paint);
                drawPart(canvas, src, new Rect(0, 0, w, h / 2), new RectF(0, h / 2f, w, h), false, true, paint);
                break;
            case 3: // right half and its reflection
                drawPart(canvas, src, new Rect(w / 2, 0, w, h), new RectF(0, 0, w / 2f, h), true, false, paint);
                drawPart(canvas, src, new Rect(w / 2, 0, w, h), new RectF(w / 2f, 0, w, h), false, false, paint);
                break;
            case 4: // the middle third three times, the outer ones reflected
                for (int k = 0; k < 3; k++) {
                    drawPart(canvas, src, new Rect(w / 3, 0, 2 * w / 3, h), new RectF(k * w / 3f, 0, (k + 1) * w / 3f, h), k != 1, false, paint);
                }
                break;
            case 5: // the top-left quarter reflected into four
                for (int k = 0; k < 4; k++) {
                    RectF dst = new RectF((k % 2) * w / 2f, (k / 2) * h / 2f, (k % 2 + 1) * w / 2f, (k / 2 + 1) * h / 2f);
                    drawPart(canvas, src, new Rect(0, 0, w / 2, h / 2), dst, k % 2 == 1, k / 2 == 1, paint);
                }
                break;
            default: // bottom half and its reflection
                drawPart(canvas, src, new Rect(0, h / 2, w, h), new RectF(0, 0, w, h / 2f), false, true, paint);
                drawPart(canvas, src, new Rect(0, h / 2, w, h), new RectF(0, h / 2f, w, h), false, false, paint);
                break;
        }
        src.recycle();
        return out;
    }

    /**
     * Scaling by -1 about the destination's center keeps the flipped copy inside the destination
     * rectangle; save and restore keep the flip from reaching later draws.
     */
    private static void drawPart(Canvas canvas, Bitmap src, Rect from, RectF to, boolean flipX, boolean flipY, Paint paint) {
        canvas.save();
        canvas.scale(flipX ? -1 : 1, flipY ? -1 : 1, to.centerX(), to.centerY());
        canvas.drawBitmap(src, from, to, paint);
        canvas.restore();
    }

    /** Fisheye frames: a round picture on black or white, or unmasked for the normal style. */
    private Bitmap applyFisheye(Bitmap src) {
        // Acts only in the fisheye family, and only for the styles the switch map turns into 2
        // (black) or 3 (white).
        if (frameShape != FrameBorderManager.FrameShape.FISHEYE) {
            return src;
        }
        int outside;
        switch (EnumSwitchMaps.FISHEYE_STYLE[fisheyeStyle.ordinal()]) {
            case 2:
                outside = Color.BLACK;
                break;
            case 3:
                outside = Color.WHITE;
                break;
            default:
                return src;
        }
        // A canvas needs a mutable bitmap, so the picture is copied as mutable ARGB_8888 and the
        // source is recycled.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        src.recycle();
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        // The circle is centered with the shorter side as its diameter, so a 1200x1600 picture
        // gets radius 600 at (600, 800); the inverse fill type paints only outside it.
        path.addCircle(out.getWidth() / 2f, out.getHeight() / 2f, Math.min(out.getWidth(), out.getHeight()) / 2f, Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(outside);
        canvas.drawPath(path, paint);
        return out;
    }

    // ---- camera parameters ----

    private void applyParameters(Camera.Parameters parameters) {
        // setParameters throws RuntimeException when the camera rejects a value; the error is
        // logged and the old settings stay.
        try {
            cameraLoader.camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e("LibCamera", e.toString());
        }
    }

    /**
     * Does nothing without a camera; a mode is applied only if it is in the supported list or the
     * camera gives no list at all.
     */
    public void adjustWBChanged(String whiteBalance) {
        if (cameraLoader.camera == null) return;
        Camera.Parameters parameters = cameraLoader.camera.getParameters();
        List<String> supported = parameters.getSupportedWhiteBalance();
        if (supported == null || supported.contains(whiteBalance)) {
            parameters.setWhiteBalance(whiteBalance);
            applyParameters(parameters);
        }
    }

    /**
     * Half-way (0.5) means no compensation; above it scales toward the maximum, below it toward
     * the minimum. With max 12 and min -12, 0.75 gives 6 and 0.25 gives -6.
     */
    public void adjustExposureCompensation(float f) {
        if (cameraLoader.camera == null) return;
        Camera.Parameters parameters = cameraLoader.camera.getParameters();
        int value = f >= 0.5f
                ? Math.round((f - 0.5f) * 2 * parameters.getMaxExposureCompensation())
                : Math.round((0.5f - f) * 2 * parameters.getMinExposureCompensation());
        parameters.setExposureCompensation(value);
        applyParameters(parameters);
    }

    /**
     * Writes the raw "iso" key onto the parameters it is given and applies them; nothing happens
     * if either the camera or the parameters are missing.
     */
    public void adjustISOChanged(Camera.Parameters parameters, String iso) {
        if (cameraLoader.camera == null || parameters == null) return;
        parameters.set("iso", iso);
        applyParameters(parameters);
    }

    /**
     * Keeps a copy of the parameters for the ISO listeners, and marks the row whose value matches
     * the current "iso" entry.
     */
    private void showIsoPopup(View anchor) {
        if (cameraLoader.camera == null) return;
        isoParameters = cameraLoader.camera.getParameters();
        LinearLayout list = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_camera_iso, null);
        View.OnClickListener[] listeners = {
                new IsoOneClickListener(this, ISO_VALUES[0]), new IsoTwoClickListener(this, ISO_VALUES[1]),
                new IsoThreeClickListener(this, ISO_VALUES[2]), new IsoFourClickListener(this, ISO_VALUES[3]),
                new IsoFiveClickListener(this, ISO_VALUES[4]), new IsoSixClickListener(this, ISO_VALUES[5]),
                new IsoSevenClickListener(this, ISO_VALUES[6])};
        String current = isoParameters.get("iso");
        // Requires the popup layout to have at least seven TextView children, in ISO_VALUES order.
        for (int k = 0; k < isoViews.length; k++) {
            TextView item = (TextView) list.getChildAt(k);
            item.setText(ISO_VALUES[k]);
            item.setOnClickListener(listeners[k]);
            item.setSelected(ISO_VALUES[k].equals(current));
            isoViews[k] = item;
        }
        // A focusable popup; its dismiss listener runs when it closes, and the adjust images are
        // hidden while it is open.
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new AdjustPanelDismissListener(this));
        findViewById(R.id.camera_adjust_img_ly).setVisibility(View.INVISIBLE);
        popup.showAsDropDown(anchor);
    }

    /**
     * True sets full screen brightness for the front-camera flash; false hands brightness back to
     * the system setting.
     */
    public void setBrightnessForCamera(boolean bright) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = bright ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    /**
     * Restarts the preview and then sizes it again to the current frame ratio.
     */
    public void updateCameraPreview() {
        cameraLoader.startPreview();
        updatePreviewLayout();
    }

    /** Sizes the preview to the frame's width-to-height ratio, as wide as the screen allows. */
    public void updatePreviewLayout() {
        // Fills the screen width at the frame's ratio, unless that is taller than the screen. For
        // example, on 1080x1920 a ratio of 1 gives 1080x1080, and a ratio of 0.5 would need 2160,
        // so height clamps to 1920 and width becomes 960.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        float ratio = frameRatio > 0 ? frameRatio : 1.0f;
        ViewGroup.LayoutParams params = previewLayout.getLayoutParams();
        params.width = width;
        params.height = (int) Math.min(height, width / ratio);
        if (params.height == height) {
            params.width = (int) (height * ratio);
        }
        previewLayout.setLayoutParams(params);
    }

    // ---- filters ----

    /** Rebuilds the chain of filters (type, beauty, vignette) that the next pictures get. */
    public void resetFilter() {
        // The type is written back to CameraSettings so restoreSettings brings it back the next
        // time the screen is created.
        CameraSettings.filterType = mGPUFilterType;
        List<GPUImageFilter> filters = new ArrayList<>();
        if (filterEnabled) {
            if (mGPUFilterType != null && mGPUFilterType != GPUFilterType.NOFILTER) {
                GPUImageFilter f = GPUFilterFactory.createFilterForType(this, mGPUFilterType);
                if (f != null) filters.add(f);
            }
            // Beauty and vignette join the chain only when both their switch is on and their
            // filter object exists.
            if (beautyOn && beautyFilter != null) filters.add(beautyFilter);
            if (vignetteOn && vignetteFilter != null) filters.add(vignetteFilter);
        }
        cameraFilter = filters.isEmpty() ? null : filters.size() == 1 ? filters.get(0) : new GPUImageFilterGroup(filters);
        Log.i("LibCamera", "resetFilter " + mGPUFilterType + " beauty:" + beautyOn + " vignette:" + vignetteOn);
    }

    /**
     * Builds the filter bar by hand, filling its fields before it is shown; picking a filter
     * stores its position, changes mGPUFilterType and rebuilds the chain.
     */
    public void onFilterBarClick() {
        removeToolBar();
        FilterBarView bar = new FilterBarView(this);
        LayoutInflater.from(this).inflate(R.layout.bar_camera_filter, bar, true);
        bar.context = this;
        bar.selector = bar.findViewById(R.id.filter_selector);
        bar.imageView = bar.findViewById(R.id.filter_like);
        bar.setOnFilterBarViewListener(new CameraCallbacks(this));
        bar.findViewById(R.id.filter_apply).setOnClickListener(new FilterBarApplyListener(bar));
        bar.findViewById(R.id.filter_back).setOnClickListener(new FilterBarBackListener(bar));
        bar.imageView.setOnClickListener(new FilterBarLikeListener(bar));
        final FilterBarView filterBar = bar;
        bar.selector.setWBOnResourceChangedListener(new AutoFocusCallback() {
            @Override
            public void resourceChanged(WBRes res, String id, int count, int position) {
                filterBar.filterCount = position;
                // Every resource this selector reports is cast to FilterTypeRes.
                mGPUFilterType = ((filterres.FilterTypeRes) res).getFilterType();
                resetFilter();
            }
        });
        toolbar.addView(bar);
        moveAxisBar = bar;
        mToolbarContainer.setVisibility(View.INVISIBLE);
        show_toolbar = true;
    }

    /**
     * The animator listener gets the alpha end points; the toolbar is emptied and the bottom
     * buttons come back right away, as the fade starts.
     */
    public void closeFilterBar() {
        if (moveAxisBar == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(moveAxisBar, "alpha", 1f, 0f);
        animator.addListener(new ToolbarHideAnimatorListener(this, 1f, 0f));
        animator.setDuration(200L);
        animator.start();
        toolbar.removeAllViews();
        mToolbarContainer.setVisibility(View.VISIBLE);
    }

    /** Adds the current filter to the liked ones (shown first in the bar), or takes it out. */
    public void toggleLikeFilter() {
        // Does nothing unless the bar, its selector and its adapter all exist; the current filter
        // is the item at filterCount.
        if (moveAxisBar == null || moveAxisBar.selector == null || moveAxisBar.selector.filterAdapter == null) return;
        WBRes res = (WBRes) moveAxisBar.selector.filterAdapter.getItem(moveAxisBar.filterCount);
        String liked = PrefsUtil.getString(getApplicationContext(), "setting", "filter_like");
        List<String> names = new ArrayList<>();
        if (liked != null && liked.length() > 0) {
            for (String n : liked.split(",")) names.add(n);
        }
        // Stored as comma-separated names: with "A,B" stored, toggling B leaves "A" and toggling C
        // gives "A,B,C"; remove takes out only the first copy of a name.
        if (!names.remove(res.getName())) names.add(res.getName());
        PrefsUtil.putString(getApplicationContext(), "setting", "filter_like", android.text.TextUtils.join(",", names));
    }

    // ---- frames, mirror, fisheye ----

    private void showFrameBar() {
        // The frame bar offers only the square and rectangle families; coming from mirror or
        // fisheye switches back to square and reloads the catalogue.
        removeToolBar();
        View bar = LayoutInflater.from(this).inflate(R.layout.bar_camera_frame, toolbar, false);
        frameRatioBar = bar.findViewById(R.id.frame_ratio_bar);
        frameRatioBar.findViewById(R.id.one2one_id_icon).setOnClickListener(new SquareFrameClickListener(this));
        frameRatioBar.findViewById(R.id.four2three_id_icon).setOnClickListener(new RectangleFrameClickListener(this));
        // The square icon is selected for any family other than rectangle.
        frameRatioBar.findViewById(R.id.one2one_id_icon).setSelected(frameShape != FrameBorderManager.FrameShape.RECTANGLE);
        frameRatioBar.findViewById(R.id.four2three_id_icon).setSelected(frameShape == FrameBorderManager.FrameShape.RECTANGLE);
        bar.findViewById(R.id.frame_bar_close).setOnClickListener(new ResetBottomBarClickListener(this));
        if (frameShape != FrameBorderManager.FrameShape.SQUARE && frameShape != FrameBorderManager.FrameShape.RECTANGLE) {
            frameShape = FrameBorderManager.FrameShape.SQUARE;
            resetFrameItems();
            frameItems.clear();
            frameItems.addAll(frameProvider.frames);
        }
        GridView grid = bar.findViewById(R.id.frame_list);
        frameAdapter = new FrameAdapter();
        grid.setAdapter(frameAdapter);
        grid.setOnItemClickListener(new FrameItemClickListener(this));
        toolbar.addView(bar);
        mToolbarContainer.setVisibility(View.INVISIBLE);
        show_toolbar = true;
    }

    /**
     * Choosing the mirror family takes effect at once, but pictures stay unmirrored until a layout
     * sets mirrorMode to 0 or more.
     */
    private void showMirrorBar() {
        removeToolBar();
        frameShape = FrameBorderManager.FrameShape.MIRROR;
        mirrorBottomBar = new CameraMirrorBottomBar(this);
        mirrorBottomBar.setCameraStyleListener(this);
        mirrorBottomBar.setCurBottomBarMode(mirrorMode);
        addBarWithClose(mirrorBottomBar);
    }

    /**
     * Switches to the fisheye family; the bar's listener wrapper lets its options reach the
     * activity.
     */
    private void showFisheyeBar() {
        removeToolBar();
        frameShape = FrameBorderManager.FrameShape.FISHEYE;
        fisheyeBottomBar = new CameraFisheyeBottomBar(this);
        fisheyeBottomBar.setOnFisheyeStyleChangeListener(new CameraWidgetListener(this));
        fisheyeBottomBar.updateBackground(fisheyeStyle);
        addBarWithClose(fisheyeBottomBar);
    }

    /**
     * The bar goes in first with weight 1, so it takes the space the close button leaves free in
     * the row.
     */
    private void addBarWithClose(View bar) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bar_camera_effect, toolbar, false);
        row.addView(bar, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.findViewById(R.id.effect_bar_close).setOnClickListener(new ResetBottomBarClickListener(this));
        toolbar.addView(row);
        mToolbarContainer.setVisibility(View.INVISIBLE);
        show_toolbar = true;
    }

    /**
     * Called by the mirror bar; the new layout is used by applyMirror for the following pictures.
     */
    @Override
    public void onMirrorStyleChanged(int mode) {
        frameShape = FrameBorderManager.FrameShape.MIRROR;
        mirrorMode = mode;
        resetFilter();
    }

    /**
     * Switches to the fisheye family and rebuilds the filter chain; the style itself is stored by
     * applyFisheyeStyle.
     */
    public void updateFisheyeStyle(CameraFisheyeBottomBar.FisheyeStyle style) {
        frameShape = FrameBorderManager.FrameShape.FISHEYE;
        resetFilter();
    }

    public static void applyFisheyeStyle(TemplateCameraActivity a, CameraFisheyeBottomBar.FisheyeStyle style) {
        a.fisheyeStyle = style;
    }

    /** A fresh catalogue of the current frame family. */
    public void resetFrameItems() {
        // Only rebuilds the catalogue; callers clear and refill frameItems themselves.
        frameProvider = new FrameBorderCatalog(frameShape);
        for (Object item : frameProvider.frames) {
            ((WBRes) item).setContext(getApplicationContext());
        }
    }

    /**
     * mPicCount must follow any change of borderType, since savePicture and the overlay both count
     * cells with it.
     */
    public void refreshBorderInfo() {
        mBorderInfo.setType(borderType);
        mPicCount = mBorderInfo.gridSize;
    }

    /** Prepares, for frames of several pictures, the picture they are drawn into. */
    public void updateBorderLayer() {
        // Only frames of several pictures get the task, and it is not started here; its result is
        // kept only if no composite already exists, so a composite being filled is never replaced.
        if (mBorderInfo.gridSize > 1) {
            final int width = getResources().getDisplayMetrics().widthPixels;
            captureTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return createComposite(width);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (composite == null) composite = bitmap;
                }
            };
        } else {
            captureTask = null;
        }
    }

    /** Draws the frame's cells over the preview, the one for picture number highlighted. */
    public void updateBorderView(int borderIndex, int number) {
        // At least 1x1, so an overlay can be made before layout; with one picture per frame the
        // overlay is cleared instead.
        int width = Math.max(1, previewLayout.getWidth());
        int height = Math.max(1, previewLayout.getHeight());
        if (mPicCount <= 1) {
            borderView.setImageBitmap(null);
            return;
        }
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int k = 1; k <= mPicCount; k++) {
            RectF cell = cellRect(borderType, mPicCount, k, width, height);
            paint.setStyle(Paint.Style.FILL);
            // Other cells are darkened with alpha 150, the current one stays clear, and all get a
            // 4-pixel white outline; for example, picture 2 of a 2x2 frame leaves the top-right
            // cell clear.
            paint.setColor(k == number ? Color.TRANSPARENT : Color.argb(150, 0, 0, 0));
            canvas.drawRect(cell, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            paint.setColor(Color.WHITE);
            canvas.drawRect(cell, paint);
        }
        borderView.setImageBitmap(overlay);
        Log.i("LibCamera", "border " + borderIndex + " picture " + number + (frameFlipped ? " flipped" : ""));
    }

    public void showBorderForPicture(BorderInfo.BorderType border, int number) {
        // The index passed on is mBorderInfo.frameNumber.
        updateBorderView(mBorderInfo.frameNumber, number);
    }

    public static void notifyFrameChanged(TemplateCameraActivity a) {
        // Refreshes the frame grid after frameItems changes; the adapter exists only after
        // showFrameBar.
        a.frameAdapter.notifyDataSetChanged();
    }

    /**
     * Shows frameItems as a grid of icons.
     */
    private final class FrameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return frameItems.size();
        }

        @Override
        public Object getItem(int position) {
            return frameItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when there is one; cells are 56 dp square.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(TemplateCameraActivity.this);
            int size = (int) (56 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            BorderFrameRes res = (BorderFrameRes) frameItems.get(position);
            view.setImageBitmap(res.getIconBitmap());
            // The item matching the current layout and exact ratio gets a teal background, all
            // others dark gray.
            view.setBackgroundColor(res.borderType == borderType && res.aspectRatio == frameRatio ? Color.rgb(87, 215, 194) : Color.DKGRAY);
            return view;
        }
    }

    // ---- bars and buttons ----

    public void resetBottomButton() {
        // Clears the selected state of the four bottom buttons.
        for (int id : new int[]{R.id.img_frame, R.id.img_filter, R.id.img_mirror, R.id.img_fisheye}) {
            findViewById(id).setSelected(false);
        }
    }

    /**
     * Empties the toolbar, shows the bottom buttons again and releases the filter bar's selector
     * if that bar was open.
     */
    public void removeToolBar() {
        toolbar.removeAllViews();
        mToolbarContainer.setVisibility(View.VISIBLE);
        if (moveAxisBar != null) {
            moveAxisBar.releaseSelector();
            moveAxisBar = null;
        }
        show_toolbar = false;
    }

    /**
     * Controls that are disabled during a capture; the shutter is not listed but setEnableView
     * turns it back on separately.
     */
    private static final int[] CAPTURE_DISABLED = {R.id.camera_close, R.id.img_lightflash, R.id.img_switch_camera,
            R.id.count_down, R.id.img_timer, R.id.img_setting, R.id.img_album, R.id.img_frame, R.id.img_filter,
            R.id.img_mirror, R.id.img_fisheye};

    /**
     * Turns the capture-time controls off; setEnableView turns them back on.
     */
    public void setDisableView() {
        for (int id : CAPTURE_DISABLED) findViewById(id).setEnabled(false);
    }

    /**
     * Runs after a save succeeds or fails: restores brightness, clears the cell overlay and, for
     * multi-picture frames, prepares a new composite task.
     */
    private void setEnableView() {
        for (int id : CAPTURE_DISABLED) findViewById(id).setEnabled(true);
        findViewById(R.id.camera_shutter).setEnabled(true);
        setBrightnessForCamera(false);
        borderView.setImageBitmap(null);
        if (mPicCount > 1) updateBorderLayer();
    }

    /**
     * Starts the subclass's settings screen.
     */
    public static void openSettings(TemplateCameraActivity a) {
        a.startActivity(new Intent(a, a.getCameraSettingActivity()));
    }

    /**
     * reqGlEsVersion keeps the major version in its upper 16 bits, so 0x30000 means OpenGL ES 3.0
     * or newer.
     */
    public static boolean CheckBeautyFilter(TemplateCameraActivity a) {
        android.app.ActivityManager am = (android.app.ActivityManager) a.getSystemService(ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
    }

    // ---- accessors the listeners use ----

    public static CameraLoader getCameraLoader(TemplateCameraActivity a) { return a.cameraLoader; }
    /**
     * Same loader as getCameraLoader.
     */
    public static CameraLoader getCameraHolder(TemplateCameraActivity a) { return a.cameraLoader; }
    public static boolean isFrontCamera(TemplateCameraActivity a) { return a.cameraLoader.isFrontCamera(); }
    public static int getPreviewWidth(TemplateCameraActivity a) { return a.previewLayout.getWidth(); }
    public static int getPreviewHeight(TemplateCameraActivity a) { return a.previewLayout.getHeight(); }
    public static Handler getHandler(TemplateCameraActivity a) { return a.handler; }
    /**
     * Same handler as getHandler, so codes sent through either go to onCameraMessage.
     */
    public static Handler getCameraHandler(TemplateCameraActivity a) { return a.handler; }
    public static ListenerHolder getListenerHolder(TemplateCameraActivity a) { return a.listenerHolder; }
    public static boolean isCameraBusy(TemplateCameraActivity a) { return a.takePicing; }
    public static void setZoomValue(TemplateCameraActivity a, int zoom) { a.zoomValue = zoom; }
    /**
     * Same field as setZoomValue.
     */
    public static void setZoomLevel(TemplateCameraActivity a, int zoom) { a.zoomValue = zoom; }
    public static View getZoomBar(TemplateCameraActivity a) { return a.zoomBar; }
    public static void setFocusAvailable(TemplateCameraActivity a, boolean available) { a.focusAvailable = available; }
    public static void setFocusMode(TemplateCameraActivity a, String mode) { a.focusMode = mode; }
    public static boolean isManualFocus(TemplateCameraActivity a) { return a.manualFocus; }
    public static void setAutoTapFocus(TemplateCameraActivity a, boolean on) { a.autoTapFocus = on; }
    public static void setManualFocus(TemplateCameraActivity a, boolean on) { a.manualFocus = on; }
    public static Bitmap getTapFocusOnBitmap(TemplateCameraActivity a) { return a.tapFocusOnBitmap; }
    public static Bitmap getTapFocusOffBitmap(TemplateCameraActivity a) { return a.tapFocusOffBitmap; }

    public static boolean isFlashOn(TemplateCameraActivity a) { return a.flashOn; }
    public static void setFlashOn(TemplateCameraActivity a, boolean on) { a.flashOn = on; }
    public static ImageView getFlashIcon(TemplateCameraActivity a) { return a.flashIcon; }
    public static boolean isScreenFlashOn(TemplateCameraActivity a) { return a.screenFlashOn; }
    public static void setScreenFlashOn(TemplateCameraActivity a, boolean on) { a.screenFlashOn = on; }
    public static Bitmap getFlashAutoBitmap(TemplateCameraActivity a) { return a.flashAutoBitmap; }
    public static Bitmap getFlashOnBitmap(TemplateCameraActivity a) { return a.flashOnBitmap; }
    public static Bitmap getFlashOffBitmap(TemplateCameraActivity a) { return a.flashOffBitmap; }
    public static Bitmap getFlashTorchBitmap(TemplateCameraActivity a) { return a.flashTorchBitmap; }
    public static Bitmap getNoFlashBitmap(TemplateCameraActivity a) { return a.noFlashBitmap; }
    public static Bitmap getScreenFlashOnBitmap(TemplateCameraActivity a) { return a.screenFlashOnBitmap; }
    public static Bitmap getScreenFlashOffBitmap(TemplateCameraActivity a) { return a.screenFlashOffBitmap; }
    public static TipView getTipView(TemplateCameraActivity a) { return a.tipView; }

    public static TipView getTimerLabel(TemplateCameraActivity a) { return a.timerLabel; }
    public static ImageView getTimerIcon(TemplateCameraActivity a) { return a.timerIcon; }
    public static Bitmap getManualBitmap(TemplateCameraActivity a) { return a.manualBitmap; }
    public static Bitmap getInterval2Bitmap(TemplateCameraActivity a) { return a.interval2Bitmap; }
    public static Bitmap getInterval4Bitmap(TemplateCameraActivity a) { return a.interval4Bitmap; }
    public static Bitmap getCountdownOffBitmap(TemplateCameraActivity a) { return a.countdownOffBitmap; }
    public static Bitmap getCountdown3Bitmap(TemplateCameraActivity a) { return a.countdown3Bitmap; }
    public static Bitmap getCountdown5Bitmap(TemplateCameraActivity a) { return a.countdown5Bitmap; }
    public static Bitmap getCountdown7Bitmap(TemplateCameraActivity a) { return a.countdown7Bitmap; }
    public static ShowMessage getDelayMessageView(TemplateCameraActivity a) { return a.delayMessageView; }
    public static TakePictureLightView getTakePictureLightView(TemplateCameraActivity a) { return a.takePictureLightView; }
    public static AsyncTask<Void, Void, Bitmap> getCaptureTask(TemplateCameraActivity a) { return a.captureTask; }
    public static void clearCaptureTask(TemplateCameraActivity a) { a.captureTask = null; }
    public static ArrayList<Boolean> getPictureFlagList(TemplateCameraActivity a) { return a.pictureFlagList; }
    /** Front-camera pictures are mirrored, as the preview shows them, unless the setting is off. */
    public static boolean isPictureFlagOn(TemplateCameraActivity a) {
        // Any stored value other than "close", including none, keeps front-camera mirroring on.
        return a.cameraLoader.isFrontCamera() && !"close".equals(PrefsUtil.get(a.getApplicationContext(), "setting", "frontmirror"));
    }

    public static boolean isBeautyOn(TemplateCameraActivity a) { return a.beautyOn; }
    public static void setBeautyOn(TemplateCameraActivity a, boolean on) { a.beautyOn = on; }
    /**
     * Same field as setBeautyOn.
     */
    public static void setBeautyEnabled(TemplateCameraActivity a, boolean on) { a.beautyOn = on; }
    public static void setFilterEnabled(TemplateCameraActivity a, boolean on) { a.filterEnabled = on; }
    public static GPUImageSmoothFilter getBeautyFilter(TemplateCameraActivity a) { return a.beautyFilter; }
    /**
     * Returns the beauty filter, the same object as getBeautyFilter.
     */
    public static GPUImageSmoothFilter getCamFilter(TemplateCameraActivity a) { return a.beautyFilter; }
    public static void setBeautyFilter(TemplateCameraActivity a, GPUImageSmoothFilter f) { a.beautyFilter = f; }
    /**
     * Same field as setBeautyFilter.
     */
    public static void setFilter(TemplateCameraActivity a, GPUImageSmoothFilter f) { a.beautyFilter = f; }
    public static ImageView getBeautyButton(TemplateCameraActivity a) { return a.beautyButton; }
    /**
     * Returns the beauty button, the same view as getBeautyButton.
     */
    public static ImageView getFilterPreview(TemplateCameraActivity a) { return a.beautyButton; }
    public static Bitmap getBeautyOnBitmap(TemplateCameraActivity a) { return a.beautyOnBitmap; }
    public static Bitmap getBeautyOffBitmap(TemplateCameraActivity a) { return a.beautyOffBitmap; }
    public static GPUFilterType getFilterType(TemplateCameraActivity a) { return a.mGPUFilterType; }
    public static Bitmap getFilteredBitmap(TemplateCameraActivity a) { return a.filteredBitmap; }
    public static void setFilteredBitmap(TemplateCameraActivity a, Bitmap b) { a.filteredBitmap = b; }
    public static boolean isVignetteOn(TemplateCameraActivity a) { return a.vignetteOn; }
    public static void setVignetteEnabled(TemplateCameraActivity a, boolean on) { a.vignetteOn = on; }
    public static void setVignetteFilter(TemplateCameraActivity a, GPUImageVignetteFilter f) { a.vignetteFilter = f; }
    public static ImageView getVignetteIcon(TemplateCameraActivity a) { return a.vignetteIcon; }
    public static Bitmap getVignetteOnBitmap(TemplateCameraActivity a) { return a.vignetteOnBitmap; }
    public static Bitmap getVignetteOffBitmap(TemplateCameraActivity a) { return a.vignetteOffBitmap; }

    public static ImageView getHdrButton(TemplateCameraActivity a) { return a.hdrButton; }
    public static ImageView getHdrTextView(TemplateCameraActivity a) { return a.hdrTextView; }
    public static Bitmap getHdrOnBitmap(TemplateCameraActivity a) { return a.hdrOnBitmap; }
    public static Bitmap getHdrOffBitmap(TemplateCameraActivity a) { return a.hdrOffBitmap; }
    public static Bitmap getHdrTextOnBitmap(TemplateCameraActivity a) { return a.hdrTextOnBitmap; }
    public static ImageView getSceneModeIcon(TemplateCameraActivity a) { return a.sceneModeIcon; }
    public static ImageView getSteadyOverlayView(TemplateCameraActivity a) { return a.steadyOverlayView; }
    public static Bitmap getAutoBitmap(TemplateCameraActivity a) { return a.autoBitmap; }
    public static Bitmap getSteadyPhotoBitmap(TemplateCameraActivity a) { return a.steadyPhotoBitmap; }
    public static Bitmap getSteadyPhotoBitmapSmall(TemplateCameraActivity a) { return a.steadyPhotoBitmapSmall; }

    public static View getAdjustPanel(TemplateCameraActivity a) { return a.adjustPanel; }
    public static ImageView getAdjustButton(TemplateCameraActivity a) { return a.adjustButton; }
    public static Bitmap getAdjustOnBitmap(TemplateCameraActivity a) { return a.adjustOnBitmap; }
    public static Bitmap getAdjustOffBitmap(TemplateCameraActivity a) { return a.adjustOffBitmap; }
    public static SeekBar getExposureSeekBar(TemplateCameraActivity a) { return a.exposureSeekBar; }
    public static TextView getExposureNumberView(TemplateCameraActivity a) { return a.exposureNumberView; }
    public static FrameLayout.LayoutParams getNumberLayoutParams(TemplateCameraActivity a) { return a.numberLayoutParams; }
    public static void setNumberLayoutParams(TemplateCameraActivity a, FrameLayout.LayoutParams p) { a.numberLayoutParams = p; }
    /**
     * Returns 0 when no camera is open; reads the camera's parameters on every call.
     */
    public static int getMaxExposure(TemplateCameraActivity a) {
        return a.cameraLoader.camera == null ? 0 : a.cameraLoader.camera.getParameters().getMaxExposureCompensation();
    }
    /**
     * Returns 0 when no camera is open, like getMaxExposure.
     */
    public static int getMinExposure(TemplateCameraActivity a) {
        return a.cameraLoader.camera == null ? 0 : a.cameraLoader.camera.getParameters().getMinExposureCompensation();
    }
    public static void selectWhiteBalanceView(TemplateCameraActivity a, View selected) { updateWbSelection(a, selected); }
    /**
     * Selects exactly one of the five white-balance views; passing a view that is not among them
     * clears all five.
     */
    public static void updateWbSelection(TemplateCameraActivity a, View selected) {
        for (View v : new View[]{a.wb_auto, a.wb_incandescent, a.wb_fluorescent, a.wb_daylight, a.wb_cloudy_daylight}) {
            v.setSelected(v == selected);
        }
    }
    public static Camera.Parameters getIsoParameters(TemplateCameraActivity a) { return a.isoParameters; }
    /**
     * Rows are null until the popup first opens and are skipped.
     */
    public static void updateIsoSelection(TemplateCameraActivity a, View selected) {
        for (View v : a.isoViews) if (v != null) v.setSelected(v == selected);
    }
    /**
     * This getter and the six after it return null until the ISO popup has been opened once.
     */
    public static View getIsoOneView(TemplateCameraActivity a) { return a.isoViews[0]; }
    public static View getIsoTwoView(TemplateCameraActivity a) { return a.isoViews[1]; }
    public static View getIsoThreeView(TemplateCameraActivity a) { return a.isoViews[2]; }
    public static View getIsoFourView(TemplateCameraActivity a) { return a.isoViews[3]; }
    public static View getIsoFiveView(TemplateCameraActivity a) { return a.isoViews[4]; }
    public static View getIsoSixView(TemplateCameraActivity a) { return a.isoViews[5]; }
    public static View getIsoSevenView(TemplateCameraActivity a) { return a.isoViews[6]; }

    public static FrameBorderManager.FrameShape getFrameShape(TemplateCameraActivity a) { return a.frameShape; }
    public static void setFrameShape(TemplateCameraActivity a, FrameBorderManager.FrameShape shape) { a.frameShape = shape; }
    public static ArrayList getFrameItems(TemplateCameraActivity a) { return a.frameItems; }
    public static BaseAdapter getFrameAdapter(TemplateCameraActivity a) { return a.frameAdapter; }
    public static FrameBorderCatalog getFrameProvider(TemplateCameraActivity a) { return a.frameProvider; }
    public static View getFrameRatioBar(TemplateCameraActivity a) { return a.frameRatioBar; }
    public static void setBorderType(TemplateCameraActivity a, BorderInfo.BorderType type) { a.borderType = type; }
    public static BorderInfo.BorderType getBorderType(TemplateCameraActivity a) { return a.borderType; }
    public static void setAspectRatio(TemplateCameraActivity a, float ratio) { a.frameRatio = ratio; }
    public static float getFrameRatio(TemplateCameraActivity a) { return a.frameRatio; }
    /** Width-to-height ratio of the frame family: 1 for square frames, 4:3 for the others. */
    public static float getAspectRatioValue(TemplateCameraActivity a) {
        // Only the rectangle and three-to-four families count as 4:3; square, mirror and fisheye
        // give 1.
        return a.frameShape == FrameBorderManager.FrameShape.RECTANGLE || a.frameShape == FrameBorderManager.FrameShape.THREETOFOUR ? 4f / 3f : 1.0f;
    }
    public static void setFrameFlipped(TemplateCameraActivity a, boolean flipped) { a.frameFlipped = flipped; }
    public static FilterBarView getMoveAxisBar(TemplateCameraActivity a) { return a.moveAxisBar; }
    /**
     * Forgets the filter bar without releasing its selector, unlike removeToolBar.
     */
    public static void clearMoveAxisBar(TemplateCameraActivity a) { a.moveAxisBar = null; }
}
