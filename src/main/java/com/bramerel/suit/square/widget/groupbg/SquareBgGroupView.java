/*
 * Shows a background picker panel with a horizontal list of groups, a second horizontal list of
 * one group's items, a seek bar with a label and reset icon, and a confirm button, and reports
 * each choice through OnViewBgItemChangeListener. Construction registers the view as an observer
 * of the SquareOnlineBgManager singleton and asks it for data, and each notification posts
 * refreshData, which rebuilds both lists and a fresh group adapter. The label text decides what
 * seek bar progress means: "Blur" sends it to onBlurSelect, and any other text turns it into a hue
 * for onBgHue. Call dispose to unregister, because the singleton otherwise keeps holding this view
 * as an observer.
 */
package com.bramerel.suit.square.widget.groupbg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.square.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import display.DisplayUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.sysresource.resource.WBRes;

public class SquareBgGroupView extends ConstraintLayout implements Observer {
    RecyclerView ry_group, ry_content;
    private View p_seekbar;

    SeekBar seekBar;
    private ImageView icon_reset;
    TextView seekbar_func;

    private View sureView;

    private Context mContext;

    /**
     * May stay null, and each callback checks for that. In content item clicks the whole body is
     * skipped without a listener, while group clicks still change the seek bar around the skipped
     * calls.
     */
    private OnViewBgItemChangeListener mChangeListener;

    /**
     * A new instance is made on every refreshData. The group item decoration reads this field at
     * layout time, so it measures the current adapter.
     */
    SquareBgGroupAdapter adapter;

    public interface OnViewBgItemChangeListener {
        public void onBgItemChange(WBRes location, String name);

        public void onBgSelect();

        public void onBlurSelect(int progress);

        void onBgBlur(int progress);

        void onBgHue(float progress);

        void onSureClick();

        void showProgress();

        void hideProgress();
    }


    public SquareBgGroupView(Context context) {
        super(context);
        init(context);
    }

    public SquareBgGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SquareBgGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shows one group's child items in ry_content. The click handler captures list and name, so a
     * click reports list.get(index) together with the group name.
     */
    private void initContent(final List<WBRes> list, final String name) {
        SquareBgContentAdapter contentAdapter = new SquareBgContentAdapter(mContext, list);
        contentAdapter.setOnViewContentClickListener(new SquareBgContentAdapter.ViewContentBgItemClickListener() {
            @Override
            public void onItemClick(int index) {

                if (mChangeListener != null) {
                    // The label is set to "Hue" and reset is enabled before the bar moves, so the
                    // progress callback fired by setProgress takes the hue branch.
                    icon_reset.setColorFilter(Color.WHITE);
                    icon_reset.setClickable(true);
                    seekbar_func.setText("Hue");
                    mChangeListener.onBgItemChange(list.get(index), name);
                    // This is the centre value: when it moves the bar, onProgressChanged gets 50,
                    // giving hue 50 * 360 / 100 - 180 = 0.
                    seekBar.setProgress(50);
                }
            }
        });
        ry_content.setAdapter(contentAdapter);
    }

    /**
     * Static entry point that runs refreshData on the caller's thread, unlike update, which posts
     * it.
     */
    public static void refreshView(SquareBgGroupView bgView) {
        bgView.refreshData();
    }

    /**
     * Looks up both lists again, gives each a new horizontal layout manager, and attaches a new
     * group adapter with its click handler. Any exception is printed and the rest of the setup is
     * skipped.
     */
    private void refreshData() {
        try {
            ry_group = (RecyclerView) findViewById(R.id.ry_group);
            ry_group.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            ry_content = (RecyclerView) findViewById(R.id.ry_content);
            ry_content.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // refreshData runs on every manager notification, so the decoration is added only when
            // none exists. RecyclerView sums the offsets of all decorations, so without the check
            // the edge padding would grow with each refresh.
            if (ry_content.getItemDecorationCount() == 0) ry_content.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view,
                                           RecyclerView parent, RecyclerView.State state) {
                    int space = DisplayUtil.dip2px(mContext, 5.0f);
                    // Pad only the outer edges of the first and last items
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
                            .getViewLayoutPosition();
                    if (position == 0) {
                        outRect.left = space;
                    }
                    // The item count comes from the current layout manager, so it follows
                    // whichever adapter initContent last set.
                    if (position == ry_content.getLayoutManager().getItemCount() - 1) {
                        outRect.right = space;
                    }
                }
            });
            adapter = new SquareBgGroupAdapter(mContext);
            ry_group.setAdapter(adapter);
            if (ry_group.getItemDecorationCount() == 0) ry_group.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view,
                                           RecyclerView parent, RecyclerView.State state) {
                    int space = DisplayUtil.dip2px(mContext, 5.0f);
                    // Pad only the outer edges of the first and last items
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
                            .getViewLayoutPosition();
                    if (position == 0) {
                        outRect.left = space;
                    }
                    if (position == adapter.getItemCount() - 1) {
                        outRect.right = space;
                    }
                }
            });
            adapter.setOnViewGroupClickListener(new SquareBgGroupAdapter.ViewGroupBgItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Positions are fixed: 0 is blur, 1 calls onBgSelect, 2 is plain white, 3 is
                    // plain black, and each higher index is a group taken from the adapter.
                    if (index == 0) {
                        if (mChangeListener != null) {
                            // Blur starts at 20. The label switches to "Blur" before setProgress,
                            // so if the bar moves, onProgressChanged also routes to onBlurSelect.
                            mChangeListener.onBlurSelect(20);
                        }
                        p_seekbar.setVisibility(View.VISIBLE);
                        seekbar_func.setText("Blur");
                        seekBar.setProgress(20);
                        icon_reset.setColorFilter(Color.WHITE);
                        icon_reset.setClickable(true);
                    } else if (index == 1) {
                        if (mChangeListener != null) {
                            mChangeListener.onBgSelect();
                        }
                        // The label is left as it was, so the bar keeps its previous meaning.
                        p_seekbar.setVisibility(View.VISIBLE);
                    } else if (index == 2) {
                        // White and black are sent as a ColorRes with a fixed name. The seek bar
                        // is hidden with INVISIBLE, which keeps its space in the layout.
                        org.obvivex.sysresource.resource.ColorRes loc = new org.obvivex.sysresource.resource.ColorRes();
                        loc.color = Color.WHITE;
                        if (mChangeListener != null) {
                            mChangeListener.onBgItemChange(loc, "white");
                        }
                        p_seekbar.setVisibility(View.INVISIBLE);
                    } else if (index == 3) {
                        org.obvivex.sysresource.resource.ColorRes loc = new org.obvivex.sysresource.resource.ColorRes();
                        loc.color = Color.BLACK;
                        if (mChangeListener != null) {
                            mChangeListener.onBgItemChange(loc, "black");
                        }

                        p_seekbar.setVisibility(View.INVISIBLE);
                    } else {
                        SquareBGGroupRes groupBgRes = adapter.getItem(index);
                        p_seekbar.setVisibility(View.VISIBLE);
                        // A group without children only makes the seek bar visible, and nothing is
                        // sent to the listener.
                        if (groupBgRes.hasChild) {
                            ry_content.setVisibility(View.VISIBLE);
                            final List<WBRes> list = groupBgRes.childList;
                            initContent(list, groupBgRes.name);
                        }
                    }
                }

                // The group adapter's progress show and hide requests pass straight through to the
                // listener.
                @Override
                public void showProgress() {
                    if (mChangeListener != null) {
                        mChangeListener.showProgress();
                    }
                }


                @Override
                public void hideProgress() {
                    if (mChangeListener != null) {
                        mChangeListener.hideProgress();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispose() {
        SquareOnlineBgManager.getInstance().deleteObserver(this);
    }

    /**
     * Registers before requesting, so a notification raised during getData already reaches this
     * view.
     */
    public void getData() {
        SquareOnlineBgManager.getInstance().addObserver(this);
        SquareOnlineBgManager.getInstance().getData(mContext);
    }

    public void init(Context context) {
        mContext = context;
        // getData runs before the layout is inflated. update posts refreshData instead of running
        // it, so the views it looks up are in place by the time it runs.
        getData();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_layout_view_group_bg, this, true);
        seekbar_func = (TextView) findViewById(R.id.seekbar_func);
        sureView = findViewById(R.id.bg_sure);
        ry_content = (RecyclerView) findViewById(R.id.ry_content);
        // Confirming takes two steps: while the content list is visible, a click hides it and
        // detaches its adapter, and only a click with the list hidden calls onSureClick.
        sureView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int contentVisibility = ry_content.getVisibility();
                    if (contentVisibility == View.VISIBLE) {
                        ry_content.setVisibility(View.GONE);
                        ry_content.setAdapter(null);
                    } else {
                        if (mChangeListener != null) {
                            mChangeListener.onSureClick();
                        }
                    }


                } catch (Exception e) {


                }
            }
        });
        p_seekbar = findViewById(R.id.p_seekbar);

        icon_reset = (ImageView) findViewById(R.id.icon_reset);
        icon_reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Reset restores the starting value of the current mode, 20 for "Blur" and 50
                    // (hue 0) otherwise. The icon then turns grey and ignores clicks until the bar
                    // is touched or an item is chosen.
                    boolean isBlur = "Blur".equals(seekbar_func.getText().toString());
                    if (isBlur) {
                        seekBar.setProgress(20);

                    } else {
                        seekBar.setProgress(50);
                    }
                    icon_reset.setColorFilter(Color.GRAY);
                    icon_reset.setClickable(false);
                } catch (Exception e) {
                }
            }
        });
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Touching the bar turns reset white and clickable again.
                icon_reset.setColorFilter(Color.WHITE);
                icon_reset.setClickable(true);

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    // Runs for user drags and for each setProgress that changes the value,
                    // including those from item clicks, reset and setSeekBarProgress.
                    boolean isBlur = "Blur".equals(seekbar_func.getText().toString());

                    if (isBlur) {

                        if (mChangeListener != null) {
                            mChangeListener.onBlurSelect(progress);
                        }

                    } else {
                        // For progress 0 to 100 this maps linearly onto -180 to 180 degrees. For
                        // example, 75 gives 75 * 3.6 = 270, which is sent as 90.
                        float hue = progress * 360.0f / 100.0f;
                        if (mChangeListener != null) {
                            mChangeListener.onBgHue(hue - 180.0f);
                        }

                    }
                } catch (Exception e) {
                }


            }
        });
    }

    public void setOnViewBgItemChangeListener(OnViewBgItemChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    /**
     * Goes through the same change listener, so the value reaches onBlurSelect or onBgHue
     * according to the current label.
     */
    public void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Posted to the view's queue because notifications arrive on whatever thread called the
        // manager's getData, and refreshData touches views.
        post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }
}
