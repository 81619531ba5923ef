/*
 * Panel for choosing and tuning a leak effect: a horizontal list of resources from the shared
 * SquareLeakResManager, plus an adjust area with strength and rotation sliders. User actions are
 * forwarded to an OnLeakItemClickListener, which must be set for anything beyond list selection to
 * take effect. Tapping a new item selects it and resets the sliders, while tapping the selected
 * item again opens the adjust area. Confirm first hides the adjust area and only closes the panel
 * when it is already hidden. Cancel reports item 0 and clears the list selection.
 */
package com.bramerel.suit.square.widget.leak;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rotate.RotatedStickerRes;

import com.bramerel.suit.square.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

public class SquareLeakView extends ConstraintLayout {
    private Context mContext;
    private SeekBar strength_seekbar;
    private SeekBar rotation_seekBar;
    private ImageView leak_cancel;
    private View leak_sure;

    private FrameLayout p_leak_adjust;

    SquareLeakResManager mResManager;

    private RecyclerView ry_content;


    public SquareLeakView(Context context) {
        super(context);
        init(context);
    }

    public SquareLeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public SquareLeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mResManager = SquareLeakResManager.getInstance(mContext);
        // Rebuilds the shared list on every construction, before the adapter below reads it.
        mResManager.initRes();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_leak_layout, this, true);

        leak_sure = this.findViewById(R.id.leak_sure);
        leak_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // p_leak_adjust is looked up after this listener is set, but before any click can
                // run it.
                if (p_leak_adjust.getVisibility() == View.VISIBLE) {
                    p_leak_adjust.setVisibility(GONE);
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClose();
                    }
                }
            }
        });

        p_leak_adjust = this.findViewById(R.id.p_leak_adjust);
        strength_seekbar = this.findViewById(R.id.strength_seekbar);
        strength_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Strength is reported once per drag, when the touch ends.
                if (mItemClickListener != null) {
                    mItemClickListener.onStrengthChanged(seekBar.getProgress());
                }
            }
        });

        rotation_seekBar = this.findViewById(R.id.rotation_seekBar);
        rotation_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rotation is reported on every change, including the reset by setProgress below,
                // so switching items sends 0 when the slider was elsewhere.
                if (mItemClickListener != null) {
                    mItemClickListener.onRotationChange(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ry_content = this.findViewById(R.id.ry_content);
        ry_content.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));

        SquareViewLeakAdapter adapter = new SquareViewLeakAdapter(mContext, mResManager.getResList());
        ry_content.setAdapter(adapter);
        adapter.setOnLeakClickListener(new SquareViewLeakAdapter.ViewLeakItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The adapter has already moved its selection before calling this, so lastPos
                // equals position only when the selected item was tapped again.
                int lastPos = adapter.getLastPos();
                if (lastPos == position) {
                    p_leak_adjust.setVisibility(VISIBLE);
                } else {
                    if (mItemClickListener != null) {
                        // getRes returns null for a position outside the list.
                        mItemClickListener.onItemSelect(mResManager.getRes(position));
                    }
                    rotation_seekBar.setProgress(0);
                    // Strength is reset without a callback, since its slider reports only at the
                    // end of a touch.
                    strength_seekbar.setProgress(100);
                }


            }
        });


        leak_cancel = this.findViewById(R.id.iv_cancel);
        leak_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener, cancel does nothing, not even clear the selection.
                if (mItemClickListener == null)
                    return;
                // Item 0 is reported as the cancel choice; it is null when the list is empty.
                mItemClickListener.onLeakCancel(mResManager.getRes(0));
                adapter.restore();
            }
        });
    }

    private OnLeakItemClickListener mItemClickListener;

    public interface OnLeakItemClickListener {
        /**
         * Receives the rotation slider's progress.
         */
        void onRotationChange(float rotation);

        void onStrengthChanged(int strength);

        void onItemSelect(RotatedStickerRes res);

        void onViewClose();

        void onLeakCancel(RotatedStickerRes res);


    }

    public void setOnLeakItemClick(OnLeakItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
