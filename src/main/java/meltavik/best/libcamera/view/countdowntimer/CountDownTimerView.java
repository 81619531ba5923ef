/*
 * Frame layout that shows one image child, whose background is the countdown-three drawable, added
 * as soon as any constructor runs.
 */
package meltavik.best.libcamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meltavik.best.libcamera.R;

import countdown.FinishListener;

public class CountDownTimerView extends FrameLayout {

    public final Context context;
    public ImageView imageView;

    public CountDownTimerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Each constructor calls this only after assigning context, because the ImageView is built
     * from it; calling it again would add a second image view on top of the first.
     */
    public final void initView() {
        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.camera_count_down_num_3);
        addView(imageView);
    }

    public void setFinishLintener(FinishListener l) {

    }
}
