/*
 * Shows a background picker made of a horizontal group row, a content row for the selected group
 * and a seek bar, and reports choices through OnViewBgItemChangeListener. Tapping a group either
 * sends a fixed choice (tabs 0 to 3) or fills and shows the content row. Tapping a content item
 * sends that resource and moves the seek bar back to the middle. What the seek bar reports depends
 * on state: rotation while the content row is visible, onSeekChanged on tab 1, and
 * onProgressChanged2 otherwise. The sure button first closes an open content row, and only a later
 * press confirms. Every event is dropped while no listener is set.
 */
package com.miribex.stylephotocollage.widget.groupbg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.lib.util.DensityUtil;
import com.miribex.styleinstaboxsnap.R;

import java.util.List;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBRes;

public class ViewGroupBgNew extends ConstraintLayout {
    /**
     * Saved in initViews and used later by setContentList and the margin decorations.
     */
    private Context context;

    public interface OnViewBgItemChangeListener {

        /**
         * 旋转
         */
        void onRotationChanged(float rotation);

        void onBackClick();

        /**
         * 颜色
         */
        void onColorTabSelected();

        void onImageSelected(WBRes item, String categoryName);

        void onGroupReselected();

        void onProgressChanged2(int progress);

        void onSeekChanged(int progress);

        void onSureClick();
    }

    public ViewGroupBgNew(Context context) {
        super(context);
        initViews(context);
    }

    public ViewGroupBgNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ViewGroupBgNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shared by all seek bar modes; its listener picks the mode on each change by reading
     * contentRecycler visibility and groupAdapter's selected position.
     */
    SeekBar seekBar;
    RecyclerView groupRecycler, contentRecycler;
    BgGroupAdapter groupAdapter;

    private View progressSeekBarView;

    private ImageView resetIcon;

    /**
     * A new adapter is built on each call, replacing the previous list. The click handler captures
     * datas and category, so each tap reports the resource at that position together with its
     * group's name.
     */
    private void setContentList(List<WBRes> datas, String category) {
        BgContentAdapter contentAdapter = new BgContentAdapter(context, datas);
        contentAdapter.setOnItemClickListener(new BgContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // The white tint and the progress reset happen only when a listener is set,
                    // because they sit inside the null check.
                    resetIcon.setColorFilter(Color.WHITE);
                    listener.onImageSelected(datas.get(position), category);
                    // Sets the bar to the middle. While the content row is visible, this sends a
                    // rotation of 50 * 360 / 100 - 180 = 0 to the listener.
                    seekBar.setProgress(50);
                }
            }
        });
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * Runs from all three constructors. The listeners below are attached after each child is
     * looked up, so the seek bar and sure button handlers can read contentRecycler and
     * groupAdapter, which are assigned further down before any event can fire.
     */
    void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_view_group_bg, this, true);
        sureButton = findViewById(com.miribex.libcollage.R.id.bg_sure);
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press while the content list is open only closes it and drops its adapter.
                // onSureClick is sent only when the list is already hidden.
                if (contentRecycler.getVisibility() == VISIBLE) {
                    contentRecycler.setVisibility(GONE);
                    contentRecycler.setAdapter(null);
                    return;
                }
                if (listener != null) {
                    listener.onSureClick();
                }
            }
        });

        progressSeekBarView = findViewById(R.id.p_seekbar);
        resetIcon = (ImageView) findViewById(R.id.icon_reset);
        resetIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gray tint marks the reset as done; a content tap or group 0 tints it white
                // again. The value 20 is the same one group tab 0 sends.
                resetIcon.setColorFilter(Color.GRAY);
                if (listener != null) {
                    listener.onProgressChanged2(20);
                }
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (contentRecycler.getVisibility() == View.VISIBLE) {
                    // Maps progress to degrees centred on zero. Progress 0 gives -180, 25 gives 90
                    // - 180 = -90, 50 gives 0 and 100 gives 180.
                    float rotation = progress * 360F / 100F;
                    if (listener != null)
                        listener.onRotationChanged(rotation - 180F);
                } else {
                    // With the content row hidden, group 1 (the colour tab) gets onSeekChanged and
                    // every other group gets onProgressChanged2, both with the raw progress.
                    if (groupAdapter != null && groupAdapter.getSelectedPosition() == 1) {
                        if (listener != null)
                            listener.onSeekChanged(progress);
                    } else {
                        if (listener != null)
                            listener.onProgressChanged2(progress);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        groupRecycler = (RecyclerView) findViewById(R.id.ry_group);
        groupRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));

        contentRecycler = (RecyclerView) findViewById(R.id.ry_content);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first and last items get a 5 dp outer margin, so the row is padded at
                // both ends while the spacing between items stays unchanged.
                int space = DensityUtil.dpToPx(context, 5.0F);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).f();
                //设置左边距
                if (position == 0) {
                    outRect.left = space;
                }
                //设置右边距
                if (position == contentRecycler.getLayoutManager().getItemCount() - 1) {
                    outRect.right = space;
                }

            }
        });

        // Positions 0 to 3 are fixed tabs handled in onItemClick. From position 4 on, the click
        // looks up a BgGroup through getItem.
        groupAdapter = new BgGroupAdapter(context);
        groupRecycler.setAdapter(groupAdapter);
        groupRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = DensityUtil.dpToPx(context, 5.0F);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).f();
                //设置左边距
                if (position == 0) {
                    outRect.left = space;
                }
                //设置右边距
                if (position == groupAdapter.getItemCount() - 1) {
                    outRect.right = space;
                }

            }
        });
        groupAdapter.setOnGroupItemListener(new BgGroupAdapter.OnGroupItemListener() {
            @Override
            public void onBackClick() {
                if (listener != null)
                    listener.onBackClick();
            }

            @Override
            public void onItemClick(int position) {
                // Tab 0 sends progress 20, shows the seek bar and tints the reset icon white so a
                // reset is possible again.
                if (position == 0) {
                    if (listener != null)
                        listener.onProgressChanged2(20);
                    progressSeekBarView.setVisibility(View.VISIBLE);
                    resetIcon.setColorFilter(Color.WHITE);
                } else if (position == 1) {
                    if (listener != null) {
                        listener.onColorTabSelected();
                    }
                    progressSeekBarView.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    // Tabs 2 and 3 send a solid ColorRes named white or black. They hide the seek
                    // bar with INVISIBLE, which keeps its layout space.
                    ColorRes white_solid = new ColorRes();
                    white_solid.setColor(Color.WHITE);
                    if (listener != null)
                        listener.onImageSelected(white_solid, "white");
                    progressSeekBarView.setVisibility(View.INVISIBLE);
                } else if (position == 3) {
                    ColorRes black_solid = new ColorRes();
                    black_solid.setColor(Color.BLACK);
                    if (listener != null)
                        listener.onImageSelected(black_solid, "black");
                    progressSeekBarView.setVisibility(View.INVISIBLE);
                } else {
                    // A category opens the content row only when it has content. Otherwise the row
                    // keeps its current state and only the seek bar is shown.
                    BgGroup category = groupAdapter.getItem(position);
                    progressSeekBarView.setVisibility(View.VISIBLE);
                    if (category.hasContent) {
                        contentRecycler.setVisibility(VISIBLE);
                        List<WBRes> datas = category.contents;
                        setContentList(datas, category.name);
                    }
                }
            }

            @Override
            public void onReselected() {
                if (listener != null) {
                    listener.onGroupReselected();
                }
            }
        });
    }

    private View sureButton;

    /**
     * Set through setOnViewBgItemChangeListener, and checked for null before every call.
     */
    private OnViewBgItemChangeListener listener;

    public void setOnViewBgItemChangeListener(OnViewBgItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Calls seekBar.setProgress, so the listener above handles the new value in whichever mode is
     * current, as it does for a user's drag.
     */
    public void setSeekBarProgress(int progress) {
        this.seekBar.setProgress(progress);
    }
}
