/*
 * Inflates a bottom bar of seven mirror tool buttons and gives each button its own click listener,
 * built with this bar. It shows the current tool by swapping icons. setCurBottomBarMode resets six
 * icons and then marks at most one as selected; the mirror button's icon is never changed here.
 * This class only stores styleListener and never reads it.
 */
package meltavik.best.libcamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import meltavik.best.libcamera.R;

import mirror.AlbumPreviewClickListener;
import mirror.AnimationEndListener;
import mirror.AtTopClickListener;
import mirror.AutoFocusCallback;
import mirror.CameraCallbacks;
import mirror.HideListAnimationListener;
import mirror.MaterialUrlPicker;
import mirror.ToastRunnable;

public class CameraMirrorBottomBar extends LinearLayout {
    public ImageView mirrorButton;
    public ImageView lrButton;
    public ImageView tbButton;
    public ImageView lrThinButton;
    public ImageView threeButton;
    public ImageView fourButton;
    public ImageView tbInvertedButton; // invert upside down

    /**
     * Set through setCameraStyleListener; stays null until then.
     */
    public AtTopClickListener styleListener;

    public CameraMirrorBottomBar(Context context) {
        super(context);
        initViews();
    }

    public CameraMirrorBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors, after the layout is inflated into this bar, so the button
     * fields are filled before any caller can reach them.
     */
    public final void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_camera_mirror_bottom_bar, this, true);

        mirrorButton = findViewById(R.id.img_camera_mirror);
        lrButton = findViewById(R.id.img_camera_lr);
        tbButton = findViewById(R.id.img_camera_tb);
        lrThinButton = findViewById(R.id.img_camera_lr_thin);
        threeButton = findViewById(R.id.img_camera_three);
        fourButton = findViewById(R.id.img_camera_four);
        tbInvertedButton = findViewById(R.id.img_camera_tb_inverted);

        mirrorButton.setOnClickListener(new MaterialUrlPicker(this));
        lrButton.setOnClickListener(new CameraCallbacks(this));
        tbButton.setOnClickListener(new AutoFocusCallback(this));
        lrThinButton.setOnClickListener(new AnimationEndListener(this));
        threeButton.setOnClickListener(new HideListAnimationListener(this));
        fourButton.setOnClickListener(new ToastRunnable(this));
        tbInvertedButton.setOnClickListener(new AlbumPreviewClickListener(this));
    }

    public void setCameraStyleListener(AtTopClickListener listener) {
        this.styleListener = listener;
    }

    /**
     * Resets the six tool icons to their plain drawables first, so the previous selection is
     * always cleared. It then picks one by type: 1 lr, 2 tb, 3 lr_thin, 4 three, 5 four, 6
     * tb_inverted. Any other value, such as 0 or 7, leaves every tool unselected. For type 3, only
     * lrThinButton gets its _select drawable.
     */
    public void setCurBottomBarMode(int type) {
        lrButton.setImageResource(R.drawable.img_camera_tool_lr);
        tbButton.setImageResource(R.drawable.img_camera_tool_tb);
        lrThinButton.setImageResource(R.drawable.img_camera_tool_lr_thin);
        threeButton.setImageResource(R.drawable.img_camera_tool_three);
        fourButton.setImageResource(R.drawable.img_camera_tool_four);
        tbInvertedButton.setImageResource(R.drawable.img_camera_tool_tb_inverted);

        // Each branch returns after its one change, so only one icon can be selected at a time.
        if (type == 1) {
            lrButton.setImageResource(R.drawable.img_camera_tool_lr_select);
            return;
        }
        if (type == 2) {
            tbButton.setImageResource(R.drawable.img_camera_tool_tb_select);
            return;
        }
        if (type == 3) {
            lrThinButton.setImageResource(R.drawable.img_camera_tool_lr_thin_select);
            return;
        }
        if (type == 4) {
            threeButton.setImageResource(R.drawable.img_camera_tool_three_select);
            return;
        }
        if (type == 5) {
            fourButton.setImageResource(R.drawable.img_camera_tool_four_select);
            return;
        }
        if (type == 6) {
            tbInvertedButton.setImageResource(R.drawable.img_camera_tool_tb_inverted_select);
        }
    }
}
