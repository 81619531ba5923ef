/*
 * Edits the outline ("side traces") drawn around the text of a TextFixedView. Tapping a colour
 * swatch turns the outline on and sets its colour. The opacity slider sets its alpha, the size
 * slider sets its width and the paint shadow size, and the "none" view turns it off. Opacity,
 * colour index and size are read back from the drawer's borderDrawer by initData, so setTextView
 * must be called before the view is created. startDraw here only flags and invalidates, so each
 * handler pushes the alpha to the outline itself.
 */
package org.obvivex.systext.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class BorderFragment extends Fragment {
    private Context mContext;

    private TextFixedView mTextFixedView;

    private RecyclerView borderColorList;
    private SolidColorAdapter solidColorAdapter;

    private RoundImageView borderCheckedView;

    private IndicatorSeekBar opacitySeekBar;

    private IndicatorSeekBar sizeSeekBar;

    private TextView opacityTextView;
    private ImageView opacityImg;
    private ImageView opacityImgUncheck;

    private TextView sizeTextView;
    private ImageView sizeImg;
    private ImageView sizeImgUncheck;

    /**
     * Alpha from 0 to 255 set by the opacity slider and reapplied whenever a colour is picked.
     */
    private int mCurOpacity = 255;
    private CenterLayoutManager centerLayoutManager;

    public BorderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_border_style, container, false);
        mContext = mView.getContext();
        borderColorList = mView.findViewById(R.id.border_solid_color_list);
        initBorderColorList();

        borderCheckedView = mView.findViewById(R.id.border_unselected);
        borderCheckedView.setOnClickListener(v -> {
            // Does nothing unless an outline is currently shown, so repeated taps on "none" change
            // nothing.
            if (mTextFixedView == null || !mTextFixedView.isShowSideTraces()) {
                return;
            }
            borderCheckedView.setSelected(true);

            mTextFixedView.setShowSideTraces(false);
            // The shadow is zeroed along with the outline, and solidColorItemClick restores it
            // from getSideTracesSize when the outline returns.
            mTextFixedView.setPaintShadowSize(0);

            canSolidEvent(false);

            if (solidColorAdapter != null) {
                // -1 clears the swatch highlight.
                solidColorAdapter.setSelectedPosition(-1);
            }
            startDraw();
        });

        // Starts in the "no outline" state until initData finds an enabled border.
        borderCheckedView.setSelected(true);

        opacitySeekBar = mView.findViewById(R.id.border_seek_bar_opacity);
        opacityTextView = mView.findViewById(R.id.border_txt_opacity);
        opacityImg = mView.findViewById(R.id.border_img_opacity);
        opacityImgUncheck = mView.findViewById(R.id.border_img_opacity_uncheck);

        sizeSeekBar = mView.findViewById(R.id.border_seek_bar_size);
        sizeTextView = mView.findViewById(R.id.border_txt_size);
        sizeImg = mView.findViewById(R.id.border_img_size);
        sizeImgUncheck = mView.findViewById(R.id.border_img_size_uncheck);

        initSeekBar();

        initData();

        return mView;
    }

    /**
     * Opacity and size controls always switch together, since both act only on a shown outline.
     */
    private void canSolidEvent(boolean enabled) {
        if (enabled) {
            opacityTextView.setTextColor(Color.WHITE);
            opacityImg.setVisibility(View.VISIBLE);
            opacityImgUncheck.setVisibility(View.GONE);
            opacitySeekBar.setEnabled(true);

            sizeTextView.setTextColor(Color.WHITE);
            sizeImg.setVisibility(View.VISIBLE);
            sizeImgUncheck.setVisibility(View.GONE);
            sizeSeekBar.setEnabled(true);
        } else {
            opacityTextView.setTextColor(-10987174);
            opacityImg.setVisibility(View.GONE);
            opacityImgUncheck.setVisibility(View.VISIBLE);
            opacitySeekBar.setEnabled(false);

            sizeTextView.setTextColor(-10987174);
            sizeImg.setVisibility(View.GONE);
            sizeImgUncheck.setVisibility(View.VISIBLE);
            sizeSeekBar.setEnabled(false);
        }
    }

    private void initBorderColorList() {
        if (borderColorList == null){
            return;
        }
        borderColorList.setHasFixedSize(true);

        centerLayoutManager = new CenterLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        borderColorList.setLayoutManager(centerLayoutManager);
        borderColorList.setItemViewCacheSize(100);
        borderColorList.setItemAnimator(null);

        SolidColorRes solidColorRes = new SolidColorRes();
        solidColorAdapter = new SolidColorAdapter(solidColorRes.getData());
        solidColorAdapter.setItemClickListener(this::solidColorItemClick);
        borderColorList.setAdapter(solidColorAdapter);
    }

    private void initData() {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
            return;
        }

        boolean isBorderEnable = mTextFixedView.getTextDrawer().borderDrawer.isShowSideTraces();
        // With no outline, both sliders stay disabled and the stored values are not applied to the
        // controls.
        if (!isBorderEnable) {
            opacitySeekBar.setEnabled(false);
            sizeSeekBar.setEnabled(false);
            return;
        }

        borderCheckedView.setSelected(false);
        canSolidEvent(true);

        // Opacity is the raw progress saved by onSeeking through setBorderOpacity, not the
        // converted alpha.
        int opacity = mTextFixedView.getTextDrawer().borderDrawer.getBorderOpacity();
        int size = mTextFixedView.getTextDrawer().borderDrawer.getBorderSize();
        int index = mTextFixedView.getTextDrawer().borderDrawer.getBorderColorIndex();

        // The stored colour index is highlighted without scrolling the list to it.
        solidColorAdapter.setSelectedPosition(index);
        opacitySeekBar.setProgress(opacity);
        sizeSeekBar.setProgress(size);
    }

    private void initSeekBar() {
        opacitySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
                    return;
                }

                int progress = seekParams.progress;
                // Truncating conversion, e.g. 50 * 255 / 100 gives alpha 127.
                mCurOpacity = progress * 255 / 100;
                // Applied here because startDraw in this class does not set any alpha.
                mTextFixedView.setSideTracesAlpha(mCurOpacity);
                startDraw();
                // The raw progress is saved so that initData can put the slider back.
                mTextFixedView.getTextDrawer().borderDrawer.setBorderOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        sizeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
                    return;
                }

                int progress = seekParams.progress;
                float newSize;

                // Progress 0 sets a width of 1e-06 with 0 as the second argument instead of a zero
                // width; positive progress is divided by 5, so 12 gives a width of 2.4 and passes
                // 12.
                if (progress <= 0) {
                    newSize = 1e-06F;
                    mTextFixedView.setSideTracesSize(newSize, 0);
                }else {
                    newSize = progress / 5.0f;
                    mTextFixedView.setSideTracesSize(newSize, progress);
                }

                // The shadow uses the same divide-by-5 scale but gets exactly 0 at progress 0,
                // unlike the outline width.
                mTextFixedView.setPaintShadowSize(progress / 5.0f);

                startDraw();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void solidColorItemClick(Integer data, int position) {
        if (mTextFixedView == null || mTextFixedView.getTextDrawer() == null) {
            return;
        }

        borderCheckedView.setSelected(false);
        canSolidEvent(true);

        // When a colour turns the outline back on, the shadow is resynced to the current outline
        // width, which the "none" action left unchanged while zeroing the shadow.
        if (!mTextFixedView.isShowSideTraces()) {
            mTextFixedView.setShowSideTraces(true);

            float size = mTextFixedView.getSideTracesSize();
            mTextFixedView.setPaintShadowSize(size);
        }

        // Colour, stored index and alpha are all set before the redraw so that one frame shows the
        // full change.
        mTextFixedView.setSideTracesColor(data);
        mTextFixedView.getTextDrawer().borderDrawer.setBorderColorIndex(position);
        mTextFixedView.setSideTracesAlpha(mCurOpacity);

        startDraw();
        // Scrolls the list toward the tapped swatch after the redraw is requested.
        centerLayoutManager.smoothScrollToPosition(borderColorList, new RecyclerView.State(), position);
    }

    /**
     * Must be called before onCreateView, or initData and every handler return early.
     */
    public void setTextView(TextFixedView mTextFixedView) {
        this.mTextFixedView = mTextFixedView;
    }

    /**
     * Only requests a redraw, and callers apply any colour, size or alpha change before calling
     * it.
     */
    private void startDraw() {
        mTextFixedView.setOnDraw(true);

        mTextFixedView.invalidate();
    }
}
