package com.bramerel.suit.collage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bramerel.suit.collage.R;

/**
 * The collage adjust panel: seek bars for the outer frame, the inner frame, the corner radius
 * (dp) and the rotation (15 is 0 degrees). Every move is reported with its mode.
 */
public class CollageViewAdjustBar extends FrameLayout {

    public enum AdjustModeEnum {
        ADJUST_MODE_OUTER, ADJUST_MODE_INNER, ADJUST_MODE_CORNER, ADJUST_MODE_ROTATION
    }

    public interface OnCropSeekBarChangeListener {
        void progressChanged(AdjustModeEnum mode, int progress);
    }

    public OnCropSeekBarChangeListener mListener;
    private final SeekBar outer, inner, corner, rotation;

    public CollageViewAdjustBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.collage_view_adjust_bar, this, true);
        outer = bind(R.id.seekbar_outer, AdjustModeEnum.ADJUST_MODE_OUTER);
        inner = bind(R.id.seekbar_inner, AdjustModeEnum.ADJUST_MODE_INNER);
        corner = bind(R.id.seekbar_corner, AdjustModeEnum.ADJUST_MODE_CORNER);
        rotation = bind(R.id.seekbar_rotation, AdjustModeEnum.ADJUST_MODE_ROTATION);
    }

    private SeekBar bind(int id, final AdjustModeEnum mode) {
        SeekBar bar = (SeekBar) findViewById(id);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.progressChanged(mode, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    /** The outer frame is shown at half its width, as the bar reports progress * 2 to the view. */
    public void setOuterValue(int value) {
        outer.setProgress(value / 2);
    }

    public void setInnerValue(int value) {
        inner.setProgress(value);
    }

    public void setCornerValue(int value) {
        corner.setProgress(value);
    }

    public void setRotationValue(int value) {
        rotation.setProgress(value);
    }
}
