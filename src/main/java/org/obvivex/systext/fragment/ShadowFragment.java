/*
 * Edits the drop shadow of a TextFixedView's text. A horizontal list of solid colours turns the
 * shadow on and picks its colour, a "no shadow" button turns it off, and three seek bars adjust
 * opacity, angle and blur. The target view comes in through setTextView, which must happen before
 * onCreateView for initData to copy the shadow drawer's saved state into the controls. Each change
 * is written to the view and followed by startDraw, and mCurOpacity is shared between the opacity
 * bar and colour picks so a new colour keeps the chosen alpha.
 */
package org.obvivex.systext.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.obvivex.systext.R;
import org.obvivex.systext.adapters.SolidColorAdapter;
import org.obvivex.systext.data.bean.SolidColorRes;
import org.obvivex.systext.edit.TextFixedView;
import org.obvivex.systext.view.CenterLayoutManager;
import org.obvivex.systext.view.RoundImageView;

public class ShadowFragment extends Fragment {
    /**
     * Null until setTextView is called; the handlers check it and do nothing while it is null.
     */
    private TextFixedView mTextFixedView;
    /**
     * Taken from the inflated view in onCreateView and used for colour lookups and for the list's
     * layout manager; null before then.
     */
    private Context mContext;

    // solid color
    private RecyclerView shadowColorList;
    private SolidColorAdapter solidColorAdapter;
    /**
     * Its selected state marks "no shadow": it is set when the shadow is turned off and cleared
     * when a colour is picked.
     */
    private RoundImageView shadowCheckedView;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Shadow alpha on a 0–255 scale, derived from the opacity bar. It starts at 255 so a colour
     * picked before the bar is touched draws fully opaque.
     */
    private int mCurOpacity = 255;

    /**
     * Each of the three controls has a seek bar, a label and a checked and an unchecked icon,
     * which canSolidEvent switches together.
     */
    private IndicatorSeekBar opacitySeekBar;
    private TextView opacityTextView;
    private ImageView opacityImg;
    private ImageView opacityImgUncheck;

    private IndicatorSeekBar angleSeekBar;
    private TextView angleTextView;
    private ImageView angleImg;
    private ImageView angleImgUncheck;

    private IndicatorSeekBar blurSeekBar;
    private TextView blurTextView;
    private ImageView blurImg;
    private ImageView blurImgUncheck;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shadow_style, container, false);
        mContext = view.getContext();

        // The colour list is built here, before initData, because initData selects a position in
        // solidColorAdapter.
        shadowColorList = (RecyclerView) view.findViewById(R.id.shadow_solid_color_list);
        initShadowColorList();
        // shadow checked view
        shadowCheckedView = (RoundImageView) view.findViewById(R.id.shadow_unselected);
        // Acts only while a shadow is showing: it turns the shadow off, disables the three
        // controls, clears the colour highlight with -1 and redraws. A tap while the shadow is
        // already off changes nothing.
        shadowCheckedView.setOnClickListener(v -> {
            if (mTextFixedView != null && mTextFixedView.isShowShadow()) {
                shadowCheckedView.setSelected(true);
                mTextFixedView.setShowShadow(false);
                canSolidEvent(false);
                if (solidColorAdapter != null) solidColorAdapter.setSelectedPosition(-1);
                startDraw();
            }
        });
        // Starts in the "no shadow" state; initData clears this mark when the text has a shadow.
        shadowCheckedView.setSelected(true);

        // opacity
        opacitySeekBar = (IndicatorSeekBar) view.findViewById(R.id.shadow_seek_bar_opacity);
        opacityTextView = (TextView) view.findViewById(R.id.shadow_txt_opacity);
        opacityImg = (ImageView) view.findViewById(R.id.shadow_img_opacity);
        opacityImgUncheck = (ImageView) view.findViewById(R.id.shadow_img_opacity_uncheck);

        // angle
        angleSeekBar = (IndicatorSeekBar) view.findViewById(R.id.shadow_seek_bar_angle);
        angleTextView = (TextView) view.findViewById(R.id.shadow_txt_angle);
        angleImg = (ImageView) view.findViewById(R.id.shadow_img_angle);
        angleImgUncheck = (ImageView) view.findViewById(R.id.shadow_img_angle_uncheck);

        // blur
        blurSeekBar = (IndicatorSeekBar) view.findViewById(R.id.shadow_seek_bar_blur);
        blurTextView = (TextView) view.findViewById(R.id.shadow_txt_blur);
        blurImg = (ImageView) view.findViewById(R.id.shadow_img_blur);
        blurImgUncheck = (ImageView) view.findViewById(R.id.shadow_img_blur_uncheck);

        // initSeekBar and initData both use the bars, labels and icons looked up above, so they
        // must run after those lookups.
        initSeekBar();
        initData();
        return view;
    }

    /**
     * With true, the opacity, angle and blur controls get the enabled text colour, the checked
     * icon and an enabled bar; false does the reverse. In both cases one of each control's two
     * icons is VISIBLE and the other GONE.
     */
    private void canSolidEvent(boolean isCan) {
        if (isCan) {
            opacityTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_enable));
            opacityImg.setVisibility(View.VISIBLE);
            opacityImgUncheck.setVisibility(View.GONE);
            opacitySeekBar.setEnabled(true);

            angleTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_enable));
            angleImg.setVisibility(View.VISIBLE);
            angleImgUncheck.setVisibility(View.GONE);
            angleSeekBar.setEnabled(true);

            blurTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_enable));
            blurImg.setVisibility(View.VISIBLE);
            blurImgUncheck.setVisibility(View.GONE);
            blurSeekBar.setEnabled(true);
        } else {
            opacityTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_disable));
            opacityImg.setVisibility(View.GONE);
            opacityImgUncheck.setVisibility(View.VISIBLE);
            opacitySeekBar.setEnabled(false);

            angleTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_disable));
            angleImg.setVisibility(View.GONE);
            angleImgUncheck.setVisibility(View.VISIBLE);
            angleSeekBar.setEnabled(false);

            blurTextView.setTextColor(mContext.getColor(R.color.seekbar_txt_disable));
            blurImg.setVisibility(View.GONE);
            blurImgUncheck.setVisibility(View.VISIBLE);
            blurSeekBar.setEnabled(false);
        }
    }

    /**
     * With no target view or drawer, nothing changes. With the shadow off, only the bars are
     * disabled and the "no shadow" mark set in onCreateView stays. Otherwise the mark is cleared,
     * the controls are enabled, and the colour index plus the opacity, angle and blur progress are
     * restored.
     */
    private void initData() {
        if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
            if (!mTextFixedView.getTextDrawer().shadowDrawer.isShowShadow()) {
                opacitySeekBar.setEnabled(false);
                angleSeekBar.setEnabled(false);
                blurSeekBar.setEnabled(false);
                return;
            }
            shadowCheckedView.setSelected(false);
            canSolidEvent(true);
            // getData begin
            int solidColorIndex = mTextFixedView.getTextDrawer().shadowDrawer.getShadowColorIndex();
            int opacity = mTextFixedView.getTextDrawer().shadowDrawer.getShadowOpacity();
            int angle = mTextFixedView.getTextDrawer().shadowDrawer.getShadowAngle();
            int blur = mTextFixedView.getTextDrawer().shadowDrawer.getShadowBlur();
            // set view
            solidColorAdapter.setSelectedPosition(solidColorIndex);
            opacitySeekBar.setProgress(opacity);
            angleSeekBar.setProgress(angle);
            blurSeekBar.setProgress(blur);
        }
    }

    /**
     * Each bar pushes its value to the view and redraws on every onSeeking call, so the text
     * updates while the thumb moves. The touch start and stop callbacks do nothing.
     */
    private void initSeekBar() {
        opacitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
                    int progress = seekParams.progress;
                    // Scales the percentage to an alpha. For progress 0 to 100 this gives 0 to
                    // 255; for example, 50 gives 50 * 255 / 100 = 12750 / 100 = 127 after integer
                    // division. The paint gets the alpha, while the drawer keeps the raw progress.
                    mCurOpacity = progress * 255 / 100;
                    mTextFixedView.setPaintShadowAlpha(mCurOpacity);
                    startDraw();
                    mTextFixedView.getTextDrawer().shadowDrawer.setShadowOpacity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        angleSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
                    int angle = seekParams.progress;
                    // The progress value is passed to the view unchanged as the shadow angle.
                    mTextFixedView.setPaintShadowAngle(angle);
                    startDraw();
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        blurSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
                    int blur = seekParams.progress;
                    // The progress value is passed to the view unchanged as the blur amount.
                    mTextFixedView.setPaintShadowBlur(blur);
                    startDraw();
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the horizontal colour list from SolidColorRes data. If the layout has no such list,
     * this is skipped and solidColorAdapter stays null.
     */
    private void initShadowColorList() {
        if (shadowColorList == null) return;
        shadowColorList.setHasFixedSize(true);
        centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        shadowColorList.setLayoutManager(centerLayoutManager);
        // Keeps up to 100 off-screen item views cached. With no item animator, selection changes
        // redraw without change animations.
        shadowColorList.setItemViewCacheSize(100);
        shadowColorList.setItemAnimator(null);
        SolidColorRes solidColorRes = new SolidColorRes();
        solidColorAdapter = new SolidColorAdapter(solidColorRes.getData());
        solidColorAdapter.setItemClickListener(this::solidColorItemClick);
        shadowColorList.setAdapter(solidColorAdapter);
    }

    /**
     * Must be called before the view is created for initData to restore the current shadow; a
     * later call only affects later clicks and seeks.
     */
    public void setTextView(final TextFixedView textFixedView) {
        this.mTextFixedView = textFixedView;
    }

    /**
     * Picking a colour always turns the shadow on. It clears the "no shadow" mark, enables the
     * controls, sets the colour, records the list position in the shadow drawer for initData, and
     * reapplies mCurOpacity before redrawing.
     */
    private void solidColorItemClick(Integer color, int position) {
        if (mTextFixedView != null && mTextFixedView.getTextDrawer() != null) {
            shadowCheckedView.setSelected(false);
            canSolidEvent(true);
            if (!mTextFixedView.isShowShadow()) {
                mTextFixedView.setShowShadow(true);
            }
            mTextFixedView.setPaintShadowColor(color);
            mTextFixedView.getTextDrawer().shadowDrawer.setShadowColorIndex(position);
            mTextFixedView.setPaintShadowAlpha(mCurOpacity);
            startDraw();
            // Scrolls the list to the tapped position, passing a fresh RecyclerView.State.
            centerLayoutManager.smoothScrollToPosition(shadowColorList, new RecyclerView.State(), position);
        }
    }

    /**
     * The caller must ensure mTextFixedView is non-null. This sets the view's draw flag and then
     * invalidates it so it is redrawn.
     */
    private void startDraw() {
        mTextFixedView.setOnDraw(true);
        mTextFixedView.invalidate();
    }

    /**
     * Static entry point that routes a colour click into the private handler; fragment must be
     * non-null.
     */
    public static void dispatchSolidColorClick(ShadowFragment fragment, Integer color, int clickPosition) {
        fragment.solidColorItemClick(color, clickPosition);
    }
}
